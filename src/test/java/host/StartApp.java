package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minerex.frame.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import standin.LinkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, under Robolectric: the manifest's Application class is created, the
 * launcher activity is resolved from the manifest and started, and what the screen holds is shown as
 * a PNG of the window (with any open dialog drawn over it) and a text dump of the visible views.
 * The stand-ins run meanwhile: the backend (stubs/server/backend) and the link server with its frame
 * (stubs/server/standin), on free ports of this machine, and a service the app starts is run.
 * Run: mvn -B test -Dtest=StartApp   (the PNG goes to target/start/screen.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = new BackendServer(0).start();
        LinkServer link = LinkServer.start(0);
        // The properties are set before any activity or service is built, so they are already in
        // place when app code runs below.
        System.setProperty("frame.api.url", backend.url());
        System.setProperty("frame.geo.url", backend.geoUrl());
        System.setProperty("frame.link.port", String.valueOf(link.port()));
        // Registers a plain Binder for MyService, so a bindService call for that component from
        // the app connects with this binder under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyService.class), new android.os.Binder());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If the manifest declares no launcher activity, found.get(0) throws
        // IndexOutOfBoundsException; with several, the first one the package manager returns is
        // used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // Gives the intent an explicit component, so the activity's getIntent() names the resolved
        // class.
        launch.setClassName(app, launcher.getName());
        // setup() runs create, start, postCreate, resume and visible, so the content view is
        // attached to the window before it is dumped or drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks queued on the main looper, such as callbacks the activity posted, before
        // its state is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the screen that stands now: the activity the launcher went on to, if it finished
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed: a launcher that finishes after starting another activity is
        // replaced by that activity, but if that one also forwards, its own successor is not
        // built.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the host runs a service that the app started
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            // The intent is delivered to MyService whatever component it names; create() followed
            // by startCommand with flags 0 and start id 1 acts like the service's first start.
            Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + app.getClass().getName() + " / " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives the last dialog Robolectric saw; it is dumped and drawn only while
        // it is showing, so a dismissed one is left out.
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialogRoot, "");
        }
        // The path is relative, so it resolves against the working directory, which under mvn test
        // is the project directory.
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture(root, dialogRoot).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
        link.close();
        backend.stop();
    }

    /**
     * Draws root at 1080 by 1920. When a dialog is given, it dims the screen and draws the dialog
     * centred at nine tenths of the width, with its natural height capped at the screen height.
     * Example: w = 1080 * 9 / 10 = 972, so the dialog starts (1080 - 972) / 2 = 54 pixels from the
     * left. A dialog that measures 600 high starts at (1920 - 600) / 2 = 660 from the top.
     */
    private static Bitmap picture(View root, View dialogRoot) {
        int width = 1080, height = 1920;
        layout(root, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the views leave undrawn would otherwise stay transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialogRoot != null) {
            // Black at alpha 0x99 (153 of 255) is blended over the drawn window, so the screen
            // shows through as a dimmed layer behind the dialog.
            canvas.drawColor(0x99000000);
            int w = width * 9 / 10;
            // An UNSPECIFIED height lets the dialog report its natural height; the min below keeps
            // that height inside the bitmap.
            dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = Math.min(dialogRoot.getMeasuredHeight(), height);
            dialogRoot.layout(0, 0, w, h);
            // restore() undoes the translation, so the canvas is left at its original origin once
            // the dialog is drawn.
            canvas.save();
            canvas.translate((width - w) / 2f, (height - h) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * EXACTLY on both sides forces the view to this size whatever its layout params ask. layout()
     * then places it at the origin, so draw() fills the whole bitmap.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Prints one line per visible view: the indent, the simple class name, the id's entry name
     * after # when there is one, then the text in quotes or, if the text is empty, the hint.
     * Children follow two spaces deeper. An INVISIBLE or GONE view is skipped together with
     * everything under it. Example: a TextView with id title and text Hi inside the decor view
     * prints as two spaces, then TextView #title "Hi".
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null) {
                line.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
