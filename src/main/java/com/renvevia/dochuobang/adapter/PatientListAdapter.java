package com.renvevia.dochuobang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.bean.PatientListBean;

import java.util.List;

/**
 * One row per patient: a name, then a line with gender, age and phone. Rows have no tap handling.
 */
public class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.MyViewHolder> {
    private final Context context;
    private final List<PatientListBean.PatientBean.ListBean> patients;

    public PatientListAdapter(Context context, List<PatientListBean.PatientBean.ListBean> patients) {
        this.context = context;
        this.patients = patients;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PatientListBean.PatientBean.ListBean patient = patients.get(position);
        holder.name.setText(patient.getOrder_name());
        // Gender "1" shows 男, and any other value, null included, shows 女. For example, gender "1"
        // and age "30" give "男  30岁  " followed by the phone.
        holder.info.setText(("1".equals(patient.getOrder_gender()) ? "男" : "女") + "  " + patient.getOrder_age() + "岁  " + patient.getOrder_phone());
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
        }
    }
}
