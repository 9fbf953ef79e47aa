/*
 * Plain holder for a file upload result, with the file id and URL that uploadFile's response
 * carries.
 */
package com.renvevia.dochuobang.bean;

public class UploadFileBean {

    private String fileid;
    private String fileurl;

    public String getfileid() {
        return fileid;
    }

    public String getfileurl() {
        return fileurl;
    }

    public void setfileid(String fileid) {
        this.fileid = fileid;
    }

    public void setfileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
