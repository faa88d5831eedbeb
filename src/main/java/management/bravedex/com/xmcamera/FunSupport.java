package management.bravedex.com.xmcamera;

import android.app.Application;
import android.content.Context;

/**
 * The app's access to the cameras. App starts it with init before Application.onCreate has run,
 * so init only keeps the application context for the camera screens.
 */
public class FunSupport {

    private static volatile FunSupport instance;
    private Context context;

    private FunSupport() {
    }

    public static FunSupport getInstance() {
        if (instance == null) {
            synchronized (FunSupport.class) {
                if (instance == null) {
                    instance = new FunSupport();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public Context getContext() {
        return context;
    }
}
