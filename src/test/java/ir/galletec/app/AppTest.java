/*
 * Robolectric tests check the packaged app from its shared application context. One test starts
 * the launcher's activity and checks its title and themed primary color, one checks that each R id
 * resolves to a resource of the same type and name, and one checks that the development server
 * settings point to this machine on port 8081.
 */
package ir.galletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startsAsTheLauncherWould() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the activity class from the launch intent, so the test follows whatever the
        // manifest marks as launcher.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println("Started " + launch.getComponent().flattenToShortString() + ": " + activity.getTitle());

        assertEquals("Galletec", activity.getTitle().toString());
        // Resolves colorPrimary through the activity's theme; getColor falls back to 0 when the
        // theme leaves it unset.
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        assertEquals(activity.getColor(R.color.colorPrimary), theme.getColor(0, 0));
        theme.recycle();
    }

    @Test
    public void everyIdOfRNamesAPackagedResourceOfItsTypeAndName() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // R turns dots in entry names into underscores (entry "a.b" becomes field "a_b"),
                // so the same change is made before comparing.
                String packaged = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_');
                assertEquals(type.getSimpleName() + "/" + field.getName(), packaged);
            }
        }
    }

    @Test
    public void developmentServerIsOnThisMachine() throws Exception {
        Resources res = context.getResources();
        assertTrue(InetAddress.getByName(res.getString(R.string.react_native_dev_server_ip)).isLoopbackAddress());
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }
}
