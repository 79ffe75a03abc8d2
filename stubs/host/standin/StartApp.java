// Stands in for a person using the phone: starts the app from its launcher intent, does the steps
// of -Dsteps="OK;Scan;..." (a text clicks the view, dialog button, list item or menu item showing
// it, or else one whose text starts with it in any case; id=text types into the EditText of that
// id; wait=N lets N seconds pass), and after the start and each step saves the screen as
// target/screen-<n>.png and prints the texts shown. Tests call its public steps themselves.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=...]
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** An activity on the back stack, with the results waiting for its return to the top. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        final List<Runnable> results = new ArrayList<>();
        boolean resumed;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int shots;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        Host.setUp();
        launch();
        pass(2000, 15000);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) continue;
            if (step.startsWith("wait=")) {
                int millis = Integer.parseInt(step.substring(5)) * 1000;
                pass(millis, millis);
            } else {
                if (step.contains("=")) type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
                else click(step);
                pass(2000, 20000);
            }
            show(step);
        }
    }

    /** Main looper time and real time pass together, until the screen stays the same for a second. */
    public void pass(long minMillis, long maxMillis) throws Exception {
        String last = null;
        long sameSince = 0;
        for (long t = 0; t < maxMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            followActivities();
            if (stack.isEmpty()) return;
            String now = texts();
            if (!now.equals(last)) {
                last = now;
                sameSince = t;
            }
            if (t >= minMillis && t - sameSince >= 1000) return;
        }
    }

    /** Does Android's part for activities: starts those asked for, closes the finished ones. */
    private void followActivities() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            launch(intent, shadowOf(app).getNextStartedActivityForResult().requestCode);
        }
        for (Screen screen : new ArrayList<>(stack)) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) continue;
            if (screen.resumed) screen.controller.pause().stop();
            screen.controller.destroy();
            stack.remove(screen);
            if (screen.requestCode >= 0 && stack.contains(screen.caller)) {
                Activity caller = screen.caller.controller.get();
                int resultCode = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                screen.caller.results.add(() -> shadowOf(caller).callOnActivityResult(screen.requestCode, resultCode, data));
            }
        }
        Screen top = topScreen();
        if (top != null && !top.resumed) {
            top.controller.restart();
            top.results.forEach(Runnable::run);
            top.results.clear();
            top.controller.resume();
            top.resumed = true;
        }
    }

    /** What the top screen and its dialogs show once it has stayed the same for a second, or "(closed)". */
    public String settle() throws Exception {
        pass(0, 30000);
        return stack.isEmpty() ? "(closed)" : texts();
    }

    public String tap(String text) throws Exception {
        click(text);
        return settle();
    }

    /** Everything shown, 100 ms apart, until the text shows (30 s at most). */
    public String watchUntil(String text) throws Exception {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 300 && seen.indexOf(text) < 0; i++) {
            pass(100, 100);
            seen.append(texts());
        }
        return seen.toString();
    }

    /** Starts the app as its launcher icon does. */
    public void launch() throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    @SuppressWarnings("unchecked")
    public void launch(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        // An intent with no explicit component, or one for another package, opens nothing here,
        // unlike Android, which resolves implicit intents and starts other apps' activities.
        // Because this returns before the pause, the caller stays resumed.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("(opens outside the app: " + intent + ")");
            return;
        }
        Screen caller = topScreen();
        if (caller != null && caller.resumed) caller.controller.pause();
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(component.getClassName());
        Screen screen = new Screen(Robolectric.buildActivity(activityClass, intent), caller, requestCode);
        stack.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        if (caller != null && caller.resumed) {
            caller.controller.stop();
            caller.resumed = false;
        }
    }

    /** Turns the phone: Android recreates the top screen. */
    public String turn() throws Exception {
        // Only destroys and rebuilds the activity with the configuration it already has, unlike a
        // real turn, which also swaps orientation and screen size before the new instance is
        // created.
        topScreen().controller.recreate();
        return settle();
    }

    private Screen topScreen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The activity on top, or null once the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : topScreen().controller.get();
    }

    /** The window of the top activity, then its dialogs from the bottom one up. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity activity = top();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == activity) windows.add(dialog.getWindow().getDecorView());
        }
        return windows;
    }

    public void click(String text) {
        List<View> windows = windows();
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View view = find(windows.get(i), text, exact);
                if (view != null) {
                    touch(view);
                    return;
                }
            }
        }
        Activity activity = top();
        Menu menu = optionsMenu(activity);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && text.equals(String.valueOf(item.getTitle()))) {
                // The item is chosen without any menu being shown, and only its visibility is
                // checked. A disabled item is still selected here, while Android ignores a tap on
                // a disabled menu item.
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
        }
        System.out.println("(nothing shows \"" + text + "\")");
    }

    /** The view showing the text, or (not exact) a text starting with it, in any case. */
    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            if (exact ? shown.equals(text) : shown.toLowerCase().startsWith(text.toLowerCase())) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger on the view: the nearest clickable view around it takes it, or the list holding it. */
    private static void touch(View view) {
        // The clickable view is found by walking up the parents of the view that shows the text,
        // whereas Android dispatches a touch by its screen coordinates. So a view drawn over this
        // one never intercepts it here, and no touch events reach listeners other than the click.
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.isClickable()) {
                if (v.isEnabled()) v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(v.getParent() instanceof View)) {
                System.out.println("(not clickable)");
                return;
            }
        }
    }

    public void type(String idName, String text) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = id == 0 ? null : windows.get(i).findViewById(id);
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
                return;
            }
        }
        System.out.println("(no text box " + idName + ")");
    }

    private static Menu optionsMenu(Activity activity) {
        // A fresh menu is built and onCreateOptionsMenu runs again on each call, unlike Android,
        // which creates the options menu once and calls only onPrepareOptionsMenu before showing
        // it. An activity that keeps state in onCreateOptionsMenu therefore sees extra calls, one
        // for every texts() and every click that reaches the menu.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    public String texts() {
        StringBuilder out = new StringBuilder(top().getClass().getSimpleName()).append('\n');
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) out.append("-- dialog\n");
            texts(windows.get(i), out);
        }
        Menu menu = optionsMenu(top());
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) out.append("  menu: ").append(menu.getItem(i).getTitle()).append('\n');
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (view instanceof EditText) {
                out.append("  [").append(view.getId() == View.NO_ID ? "?" : app.getResources().getResourceEntryName(view.getId()))
                        .append("] ").append(text.isEmpty() ? "(" + ((EditText) view).getHint() + ")" : text).append('\n');
            } else if (!text.isEmpty()) {
                out.append("  ").append(text);
                if (view instanceof CompoundButton) out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
                out.append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private void show(String step) throws IOException {
        File file = new File("target", "screen-" + shots++ + ".png");
        System.out.println("== " + file.getName() + " after " + step);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("  (the app has closed)");
            return;
        }
        System.out.print(texts());
        List<View> windows = windows();
        View root = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
