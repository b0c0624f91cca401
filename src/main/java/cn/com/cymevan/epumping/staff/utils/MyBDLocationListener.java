/*
 * Receives location fixes from the Baidu location SDK, logs a readable summary, stores the latest
 * position in shared Constants fields, and posts the position to the server when continuous upload
 * is switched on. The summary depends on the fix type: GPS fixes add speed, satellites, altitude
 * and direction, network fixes add address and operator, and the failure types add a description.
 * The upload is an asynchronous xUtils POST whose callbacks only log, so nothing is retried and no
 * result is returned.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.util.Log;

import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyBDLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {

        // The buffer only feeds the log line below; none of it is uploaded.
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());// 单位：km/h
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());// 获取卫星数
            sb.append("\nheight : ");
            sb.append(location.getAltitude());// 获取海拔高度信息，单位米
            sb.append("\ndirection : ");
            sb.append(location.getDirection());// 获取方向信息，单位度
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            // 运营商信息
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败 ");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }

        // The location description and points of interest are appended for every fix type, and a
        // null POI list is skipped.
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());
        List<Poi> list = location.getPoiList();
        if (list != null) {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }

            Log.i("BaiduLocationlllllllll", sb.toString());
        // These shared fields are overwritten on every callback, failed fixes included, so
        // anything reading Constants sees the latest values whatever their quality.
        Constants.LONGITUDE=location.getLongitude();
        Constants.LATITUDE=location.getLatitude();
        Constants.ADDRESS=location.getAddrStr();
        Constants.LOCATIONDES=location.getLocationDescribe();
        // Constants.USER must be set before fixes arrive, because this call and the upload both
        // dereference it.
        Constants.USER.getToken();
        Log.i("定位持续上传 ","lllllll"+Constants.UPContinuedlocation);
        // 4.9E-324 (Double.MIN_VALUE) marks a failed location
        if("4.9E-324".equals(String.valueOf(location.getLatitude()))){
            Log.i("定位持续上传 "," 定位失败，请查看手机是否开启了定位权限");
        }else {
          // The flag is read afresh on each fix, so switching it takes effect from the next
          // callback.
          if (Constants.UPContinuedlocation){
              //定位持续上传
              String LONGITUDE=Constants.LONGITUDE +"";//
              String LATITUDE=Constants.LATITUDE+"";
              String ADDRESS=Constants.ADDRESS;  //
              String LOCATIONDES=Constants.LOCATIONDES;//
                // Builds a one-element JSON array by string concatenation, sending every value,
                // the coordinates included, as a JSON string with Type fixed at "0". For latitude
                // 31.2 and longitude 121.5 the text starts
                // [{"latitude":"31.2","lontitude":"121.5".
                String jsondata="[{\"latitude\":\""+LATITUDE+"\",\"lontitude\":\""+LONGITUDE+"\",\"addr\":\""+ADDRESS+"\",\"locationdescribe\":\""+LOCATIONDES+"\",\"Type\":\"0\"}]";
                String CHECKUPWORK_URL= APIConstants.WORKING_HOURS_HOST+"insertLocationInformation";
                final RequestParams params = new RequestParams(CHECKUPWORK_URL);
                // The token and the array travel as form body parameters named token and jsonData.
                params.addBodyParameter("token", Constants.USER.getToken());
                params.addBodyParameter("jsonData", jsondata);
                Log.i("sssssssssss", "onSuccess: "+jsondata+"---"+Constants.USER.getToken());
                // post returns at once; the callbacks below run later, only log, and onFinished
                // follows the success, error or cancel callback.
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.i("定位持续上传成功", "llllllllllonSuccess: "+result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("定位持续上传发送错误", "onError:step1 "+ex+isOnCallback);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.i("定位发送取消", "onCancelled: "+cex);
                    }

                    @Override
                    public void onFinished() {
                        Log.i("定位持续上传发送结束", "onFinished: ");
                    }
                });
            }
            else{
              Log.i("llllllllll","  定位关闭持续上传");
          }
        }

    }

}
