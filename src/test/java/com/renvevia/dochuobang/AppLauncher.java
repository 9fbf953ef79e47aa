/*
 * Drives the app by hand from a terminal. main starts a DocServer on the seed file, publishes its
 * URL in the dochuobang.base_url property and runs the class's one test through JUnitCore, exiting
 * 0 only if it passed. The test keeps its own back stack of ActivityControllers: settle advances
 * the main looper, start pushes the activities the top one opened, and close pops finished ones
 * and passes results down through the requests map. Each command acts on the top activity, usually
 * through find, and show prints the state after every command.
 */
package com.renvevia.dochuobang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevia.dochuobang.ui.contact.CustomizeMessage;

import docserver.DocServer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The app's start (README): the server stand-in on 127.0.0.1, then the manifest's launcher
// activity under Robolectric. After each step it prints the activity showing, its visible
// texts, a dialog or toast if any, and writes a picture of the window to target/screen.png.
// Then it reads commands, one a line: those it lists for an unknown one. `receive` is a
// patient's IM message, `hold` a long press; `back` closes a showing dialog or popup first.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * The last controller is the top screen, the only one that commands act on and the only
     * resumed one; start pauses and stops the previous top before pushing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Maps an activity that was started for a result to the intent that started it, so close can
     * hand its result to the screen below. Only starts with a request code of 0 or more get an
     * entry.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();
    /**
     * Number of toasts already reported. show prints only when Robolectric's toast count has grown
     * past it, and then only the latest toast's text.
     */
    private int toasts;

    public static void main(String[] args) throws Exception {
        DocServer server = new DocServer(0, new File("stubs/server/seed.json"));
        server.start();
        // Set before JUnitCore runs the test, so the app built inside the test reads this server's
        // address.
        System.setProperty("dochuobang.base_url", server.baseUrl());
        System.out.println("server on " + server.baseUrl());
        // Runs the Robolectric test from a plain main. Each failure's trace goes to stderr, and
        // the exit code below is 1 if any test failed.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Seeds two photos, opens the launcher activity and then loops over stdin commands. The loop
     * ends at end of input, at "quit", or when the stack empties because the app closed its last
     * screen.
     */
    @Test
    public void launch() throws Exception {
        // two photos on the device, for the photo picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Makes sure the directory exists before the FileOutputStream writes into it.
        pictures.mkdirs();
        // Writes photo1.jpg and photo2.jpg, each 1600x1200 and filled with one color at JPEG
        // quality 95, so the picker can offer two pictures that look different.
        for (int i = 1; i <= 2; i++) {
            Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(i == 1 ? Color.rgb(47, 178, 164) : Color.rgb(240, 160, 60));
            try (OutputStream out = new FileOutputStream(new File(pictures, "photo" + i + ".jpg"))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // Asks the package manager for the manifest's launcher intent. start then resolves its
        // component and pushes the first controller.
        start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // 40 steps of 200 ms each give the first screens 8 seconds of looper time before the first
        // report.
        settle(40);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit") && !stack.isEmpty(); line = in.readLine()) {
            // Splits into at most three parts, so the last part keeps its spaces: "type et_name Li
            // Ming" gives ["type", "et_name", "Li Ming"].
            String[] words = line.trim().split(" ", 3);
            Activity top = stack.get(stack.size() - 1).get();
            // type needs a view, then text. Any TextView, EditText included, takes the text
            // directly, with no key events.
            if (words[0].equals("type") && words.length == 3) {
                View view = find(top, words[1]);
                if (view instanceof TextView) {
                    ((TextView) view).setText(words[2]);
                } else {
                    System.out.println("no such view: " + words[1]);
                }
            } else if ((words[0].equals("click") || words[0].equals("hold")) && words.length > 1) {
                // Everything after the command word is the name, so a multi-word label or "iv 2"
                // reaches find whole. For "click 确 定", words[1] alone would be cut short.
                String name = line.trim().substring(words[0].length() + 1);
                View view = find(top, name);
                if (view == null) {
                    System.out.println("no such view: " + name);
                } else if (words[0].equals("click")) {
                    view.performClick();
                } else {
                    view.performLongClick();
                }
            } else if (words[0].equals("receive") && words.length == 3 && words[2].contains(" ")) {
                String[] order = words[2].split(" ", 3);
                MessageContent content;
                if (order[1].equals("image") && order.length == 3) {
                    // The same URI is passed as both of the ImageMessage URIs.
                    content = ImageMessage.obtain(Uri.parse(order[2]), Uri.parse(order[2]), false);
                } else if (order[1].equals("card") && order.length == 3) {
                    // Splits into four at most, so the description keeps its spaces. "Li male 45
                    // cough for days" gives the name "Li", gender "male", age "45" and the
                    // description "cough for days".
                    String[] card = order[2].split(" ", 4);
                    // The card is built as a JSON object carrying the order id, and its UTF-8
                    // bytes are handed to CustomizeMessage.
                    content = new CustomizeMessage(new JSONObject().put("name", card[0]).put("gender", card[1]).put("age", card[2])
                            .put("desc", card[3]).put("order_id", order[0]).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    // Any other kind counts as text: everything after the order id. "receive 88
                    // 101 hello there" sends "hello there", and "image" with no URI is sent as the
                    // word "image".
                    content = TextMessage.obtain(words[2].substring(order[0].length() + 1));
                }
                // Every kind of message carries the order id as its extra.
                content.setExtra(order[0]);
                RongIM.receive(Message.obtain(words[1], Conversation.ConversationType.PRIVATE, content));
            } else if (words[0].equals("back") && popup(top) != null) {
                popup(top).dismiss();
            } else if (words[0].equals("back") && dialog(top) != null) {
                dialog(top).onBackPressed();
            } else if (words[0].equals("back")) {
                // Both key down and key up are sent, because Activity tracks BACK on down and
                // calls onBackPressed on up.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (words[0].equals("wait") && words.length > 1) {
                // Each settle step is 200 ms, so seconds are multiplied by 5: "wait 2" runs 10
                // steps, and "wait 0.3" truncates 1.5 to 1 step.
                settle((int) (Double.parseDouble(words[1]) * 5));
            } else if (!words[0].isEmpty()) {
                System.out.println("commands: type <view id or hint> <text> | click <view id or text> | receive <patient id> <order id> <text>|image <uri>|card <name> <gender> <age> <description> | hold <view id or text> | back | wait <seconds> | quit");
            }
            // After every command the app runs 8 steps, 1.6 seconds of looper time, before the
            // report.
            settle(8);
            show();
        }
    }

    // Runs the app for steps of 200 ms, starting the activities it opens and closing finished ones.
    private void settle(int steps) throws Exception {
        // Stops early once the stack is empty, because there is no top activity left to inspect.
        for (int i = 0; i < steps && !stack.isEmpty(); i++) {
            // The real 50 ms sleep gives the app's background threads, such as network calls, real
            // time to run. The looper's clock then advances 200 ms so delayed main-thread work
            // comes due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = stack.get(stack.size() - 1).get();
            // every start is listed twice: with its request code, and as a plain start
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                // Discards the plain copy of this same start from the application's queue, so it
                // is not picked up again later.
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // A plain startActivity reaches this point with a request code of -1, so only real
                // for-result starts are recorded for close to answer. Nothing is recorded if start
                // returned false.
                if (start(next.intent) && next.requestCode >= 0) {
                    // The key is the activity just pushed, which close will later look up once it
                    // finishes.
                    requests.put(stack.get(stack.size() - 1).get(), next.intent);
                }
            }
            // Iterates over a copy because close removes from the stack. Any screen that is
            // finishing is closed, not only the top one.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    close(controller);
                }
            }
        }
    }

    /**
     * Returns false, and pushes nothing, when the intent resolves to no activity in the app, such
     * as a browser or camera intent. Otherwise it pushes a controller that has gone through
     * create, start and resume.
     */
    private boolean start(Intent intent) throws Exception {
        // An implicit intent is made explicit here, so Class.forName below has a class name to
        // load.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("opened outside the app: " + intent);
                return false;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        // A top that is already finishing is left alone, because settle's finishing check closes
        // it with a full pause, stop and destroy.
        if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // asSubclass throws if the component is not an Activity, so a bad intent fails loudly
        // instead of pushing something odd.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        return true;
    }

    /**
     * Pops and destroys a finished screen. Only when it was the top does the screen below get its
     * result and resume; a finishing screen further down is simply dropped.
     */
    private void close(ActivityController<? extends Activity> controller) {
        boolean wasTop = controller == stack.get(stack.size() - 1);
        Activity closing = controller.get();
        stack.remove(controller);
        controller.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // The entry is removed so a destroyed activity is not kept as a key. It is null for
            // screens that were not started for a result.
            Intent request = requests.remove(closing);
            if (request != null) {
                // Delivers the closing screen's result code and data to the screen below's
                // onActivityResult, matched to the recorded request intent.
                shadowOf(below.get()).receiveResult(request, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
            }
            // restart then resume brings the lower screen back through onRestart, onStart and
            // onResume, as it would return on a device.
            below.restart().resume();
        }
    }

    /**
     * Prints the top screen's class and texts, then any showing dialog or popup and any new toast.
     * It then draws the decor view into target/screen.png, replacing the previous picture.
     */
    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("the app has closed");
            return;
        }
        Activity top = stack.get(stack.size() - 1).get();
        System.out.println("showing: " + top.getClass().getSimpleName());
        System.out.println("texts: " + texts(top.getWindow().getDecorView(), new StringBuilder()));
        Dialog dialog = dialog(top);
        if (dialog != null) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
        PopupWindow popup = popup(top);
        if (popup != null) {
            System.out.println("popup: " + texts(popup.getContentView(), new StringBuilder()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The picture is the activity's decor view at its laid-out size, drawn through a Canvas.
        // Dialogs and popups are printed as text only.
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // A view by its id name ("iv 2": the second), else a visible view showing this text; a
    // showing popup or dialog first.
    private static View find(Activity activity, String name) {
        int nth = 1;
        // "iv 2" becomes id name "iv" with nth 2. Any word, a space and digits is split this way,
        // so a label such as "Page 2" is searched as the text "Page".
        if (name.matches("\\w+ \\d+")) {
            nth = Integer.parseInt(name.substring(name.indexOf(' ') + 1));
            name = name.substring(0, name.indexOf(' '));
        }
        // Only single-word names are looked up as ids. getIdentifier gives 0 for an unknown name,
        // and then only the text search runs.
        int id = name.matches("\\w+") ? activity.getResources().getIdentifier(name, "id", activity.getPackageName()) : 0;
        Dialog dialog = dialog(activity);
        List<View> roots = new ArrayList<>();
        PopupWindow popup = popup(activity);
        // Roots are searched from the top layer down: popup, dialog, then window. A label shown
        // both in a dialog and behind it therefore resolves to the dialog's.
        if (popup != null) {
            roots.add(popup.getContentView());
        }
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            // A fresh one-element counter is made per root, so the nth match is counted within
            // that root alone. If nothing matches by id, or the name is not an id, the text search
            // decides.
            View found = id != 0 ? nth(root, id, new int[]{nth}) : null;
            found = found != null ? found : withText(root, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The showing dialog and popup of this screen; those of a screen below are left out.
    private static Dialog dialog(Activity top) {
        // Only Robolectric's latest dialog is checked. It counts only while showing and owned by
        // this top activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && owner(dialog.getContext()) == top ? dialog : null;
    }

    private static PopupWindow popup(Activity top) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == top ? popup : null;
    }

    /**
     * Unwraps context wrappers, such as a dialog's themed context, down to the first Activity. A
     * context with no Activity underneath is returned as it is and then never equals the top.
     */
    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Depth-first, pre-order search that skips invisible subtrees. left[0] is decremented on each
     * id match and shared across the recursion: with {2}, the first match leaves 1, and the second
     * reaches 0 and is returned.
     */
    private static View nth(View view, int id, int[] left) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = nth(((ViewGroup) view).getChildAt(i), id, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text or the hint exactly, not a substring.
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            View target = view;
            // Climbs to the nearest clickable or long-clickable ancestor, so a click on a row's
            // label reaches the row's listener. If no ancestor qualifies, the TextView itself is
            // returned.
            while (!target.isClickable() && !target.isLongClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() || target.isLongClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends each visible TextView's text, or its hint when the text is empty, in depth-first
     * order joined by " | ". Views with neither are skipped.
     */
    private static StringBuilder texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence shown = text.length() > 0 ? text : ((TextView) view).getHint();
            if (shown != null && shown.length() > 0) {
                texts.append(texts.length() > 0 ? " | " : "").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
