/*
 * Groups callback interfaces that screens and list adapters implement to hear about user actions;
 * the outer class has no members of its own. Nested interfaces are implicitly static, so they are
 * implemented as StaffLisnner.OnClick and so on without any outer instance. Most callbacks pass
 * the tapped item's position, some together with its View. Others carry search text, an activity
 * result, or a success or failure string.
 */
package cn.com.cymevan.epumping.staff.constants;

import android.content.Intent;
import android.view.View;

public class StaffLisnner {

    public interface OnAuthorization{

        void onAuthorization();

    }

    public interface OnClick{

        /**
         * Here the position comes before the view. OnClickLisnner below takes them in the opposite
         * order.
         */
        void onClick(int postion, View view);

    }

    public interface OnClickLisnner{
        void onRevoke(View view,int position);
        void onViewPicture(View view,int postion);
        void onComment(View view,int postion);
        void onInfo(View view,int postion);
        void onSchedule(View view,int postion);
    }

    public interface OnCilentLisnner{
        void onCilentArr(int postion, View view);
        void onCilentAuthorization(int postion, View view);
        void onCilentRecord(int postion, View view);
    }

    public interface OnProjectJob{

        void onMesssageBoard(int postion);

        void onMonitorData(int postion);

        void onSchedule(int postion);

    }

    public interface OnSeach{

        void onSeach(String content);

    }

    public interface OnMonitorClick{

        void onInfo(int postion);
        void onMessageBoard(int postion);
        void onMonitor(int postion);
        void onRecord(int postion);
        void onRepair(int postion);
    }

    public interface OnSearchTouch{

        void onSearchTouch();
        void onNullSearch();

    }

    public interface OnDialogShow{

        void onDialogShow();

    }

    public interface OnChooseClick{

        void onChoose(int position);

    }

    public interface OnFragmentResult{

        /**
         * Mirrors an activity result's result code and Intent, with a type argument in place of
         * the request code.
         */
        void onFragmentResult(int type, int resultCode, Intent data);

    }

    public interface OnMessageClick{

        void onMessage();

    }

    public interface OnHistoryjob{

        void onHistoryjob();

    }

    /**
     * Reports the outcome as a string either way: the result text on success, or an error message
     * on failure.
     */
    public interface requestBaiduListener{
        void onSuccess(String result);
        void onFail(String errMessage);
    }

}
