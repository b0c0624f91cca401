package cn.com.cymevan.epumping.staff;

import android.app.Application;

import cn.com.cymevan.epumping.staff.constants.ARoutePathConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.xutils.x;

/**
 * The application: sets up xUtils and ARouter (with the route of the main activity, which the kanban
 * rows open), and signs the saved user back in (Constants.USER stays null when nobody is signed in).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private String examid;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run, so nothing may call it earlier in
        // startup.
        instance = this;
        x.Ext.init(this);
        ARouter.init(this);
        // Registers the main activity's path by hand in group "app", after ARouter.init, so
        // ARouter can open it by that path.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(ARoutePathConstants.ACTIVITY_MAIN_FRAGMENT,
                RouteMeta.build(RouteType.ACTIVITY, MainFragmentActivity.class, ARoutePathConstants.ACTIVITY_MAIN_FRAGMENT,
                        "app", null, -1, Integer.MIN_VALUE)));
        // A null user here means nobody is signed in, and the main activity then shows the sign-in
        // page.
        Constants.USER = MySPUrils.getUser(this, Constants.SP_USER);
    }

    /**
     * The exam the user is taking now.
     */
    public void setExamid(String examid) {
        this.examid = examid;
    }
}
