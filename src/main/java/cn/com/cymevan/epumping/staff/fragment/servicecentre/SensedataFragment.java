/*
 * Shows monitoring data for one device passed in the arguments under "deviceinfo". It fills the
 * header text, builds a row per monitor line from "MyProject/getDeviceWarning", and draws a chart
 * in a WebView. Tapping a time-range tab sets position and type, restyles the tabs, and rebuilds
 * the chart URL from today's date, the type, the device serial code and the comma-joined AutoIDs
 * of the selected monitors. Toggling a row's check box marks that line for the chart, up to four
 * lines counted in spostion, and reloads it. Tapping the row's other control opens a dialog for
 * the warning limits; its result replaces the rows from the response.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.Device;
import cn.com.cymevan.epumping.staff.mode.Monitor;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.MyViewUtils;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.webview.FullScreenWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_sensedata)
public class SensedataFragment extends BaseFragment {

	@ViewInject(R.id.fragment_sensedata_date)
	private TextView txt_dates;
	@ViewInject(R.id.fragment_sensedata_txt_date)
	private TextView txt_date;
	@ViewInject(R.id.fragment_sensedata_txt_hour)
	private TextView txt_hour;
	@ViewInject(R.id.fragment_sensedata_txt_month)
	private TextView txt_month;
	@ViewInject(R.id.fragment_sensedata_txt_season)
	private TextView txt_season;
	@ViewInject(R.id.fragment_sensedata_txt_week)
	private TextView txt_week;
	@ViewInject(R.id.fragment_sensedata_txt_year)
	private TextView txt_year;
	@ViewInject(R.id.fragment_sensedata_webView)
	private WebView webView;
	@ViewInject(R.id.fragment_sensedata_lin)
	private LinearLayout lin;
	@ViewInject(R.id.fragment_sensedata_name)
	private TextView txt_name;
	@ViewInject(R.id.fragment_sensedata_number)
	private TextView txt_number;
	@ViewInject(R.id.fragment_sensedata_code)
	private TextView txt_code;
	/**
	 * Current chart URL. It stays empty until first built, and while it is non-empty initData
	 * reloads it as it is instead of rebuilding it.
	 */
	private String url = "";
	/**
	 * Selected tab index, 0 to 5, which setLinnerBackgread maps to the highlighted tab.
	 */
	private int position;
	/**
	 * Monitor rows. Their isSelected flags decide which AutoIDs go into the chart's mid parameter.
	 */
	private List<Monitor> list;
	private String EPCode = "";
	private Device device;
	/**
	 * Value of the chart's type query parameter. It defaults to "hour" to match the initially
	 * highlighted tab at position 0.
	 */
	private String type = "hour";
	/**
	 * Base address of the chart page. The WebView client also uses it as the only origin that
	 * links may navigate to.
	 */
	private static final String CHART_PAGE = "http://203.0.113.10:18703/ReSource/Monitor.aspx";

	@Override
	protected void init() {
		title = "检测数据";
		left = true;
	}

	@Override
	protected void updateTitle() {
		super.updateTitle();
		MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
		builder.setTitleTxt("检测数据");
		builder.create().show();
	}

	@Override
	protected void initView() {
		initLinnerView();
		setLinnerBackgread();
	}

	@Override
	protected void initData() {
		// The device comes from the caller's arguments. Without it the screen shows a message and
		// returns to the previous page.
		if (getArguments() != null) {
			device = getArguments().getParcelable("deviceinfo");
		}
		if (list == null) {
			list = new ArrayList<>();
		}
		if (device == null) {
			Util.showAlterDialog(activity, "您还没有权限查看该设备", false);
			((MainFragmentActivity) activity).prePage();
		} else {
			EPCode = device.getSerialCode();
			txt_name.setText(device.getProName());
			txt_number.setText(device.getProCode());
			GetMonitorData();
		}
		// On the first display url is empty, so the chart is built with isFirst true and no
		// monitor IDs. On later displays the stored URL is reused.
		if (!"".equals(url)) {
			goViewPage(false, false);
		} else {
			goViewPage(true, true);
		}
	}

	@Event({ R.id.fragment_sensedata_txt_hour, R.id.fragment_sensedata_txt_date, R.id.fragment_sensedata_txt_week,
			R.id.fragment_sensedata_txt_month, R.id.fragment_sensedata_txt_season, R.id.fragment_sensedata_txt_year,
			2131362831 })
	private void onEventClick(View view) {
		// Each handled tab resets the four time tabs to their unselected look, records its index
		// and type, highlights itself and rebuilds the chart URL with the current selections.
		switch (view.getId()) {
		case R.id.fragment_sensedata_txt_hour:
			initLinnerView();
			position = 0;
			type = "hour";
			setLinnerBackgread();
			goViewPage(true, false);
			break;
		case R.id.fragment_sensedata_txt_date:
			initLinnerView();
			position = 1;
			type = "day";
			setLinnerBackgread();
			goViewPage(true, false);
			break;
		case R.id.fragment_sensedata_txt_week:
			initLinnerView();
			position = 2;
			type = "week";
			setLinnerBackgread();
			goViewPage(true, false);
			break;
		case R.id.fragment_sensedata_txt_month:
			initLinnerView();
			position = 3;
			type = "month";
			setLinnerBackgread();
			goViewPage(true, false);
			break;
		}
	}

	private void setLinnerBackgread() {
		// Index 0 uses the left-edge shape and index 5 the right-edge shape. The others use the
		// middle shape, each with white text.
		switch (position) {
		case 0:
			txt_hour.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_left));
			txt_hour.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			txt_date.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_content));
			txt_date.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			txt_week.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_content));
			txt_week.setTextColor(getResources().getColor(R.color.white));
			break;
		case 3:
			txt_month.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_content));
			txt_month.setTextColor(getResources().getColor(R.color.white));
			break;
		case 4:
			txt_season.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_content));
			txt_season.setTextColor(getResources().getColor(R.color.white));
			break;
		case 5:
			txt_year.setBackground(getResources().getDrawable(R.drawable.item_insensedata_linear_right));
			txt_year.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	/**
	 * Sets the hour, day, week and month tabs to their unselected drawables and black text before
	 * one of them is highlighted.
	 */
	private void initLinnerView() {
		txt_hour.setBackground(getResources().getDrawable(R.drawable.item_sensedata_linear_left));
		txt_date.setBackground(getResources().getDrawable(R.drawable.item_sensedata_linear_content));
		txt_week.setBackground(getResources().getDrawable(R.drawable.item_sensedata_linear_content));
		txt_month.setBackground(getResources().getDrawable(R.drawable.item_sensedata_linear_content));
		txt_hour.setTextColor(getResources().getColor(R.color.black));
		txt_date.setTextColor(getResources().getColor(R.color.black));
		txt_week.setTextColor(getResources().getColor(R.color.black));
		txt_month.setTextColor(getResources().getColor(R.color.black));
	}

	// isSend rebuilds the chart URL; isFirst leaves out the selected monitor ids
	private void goViewPage(boolean isSend, boolean isFirst) {
		if (isSend) {
			url = CHART_PAGE;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String mid = "";
			boolean isType = true;
			// Joins the AutoIDs of the selected rows with commas. isType marks the first one so no
			// leading comma appears; for example, selected IDs 7 and 9 give "7,9".
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isSelected()) {
					if (isType) {
						mid = mid + list.get(i).getAutoID();
						isType = false;
					} else {
						mid = mid + "," + list.get(i).getAutoID();
					}
				}
			}
			Date dt = new Date();
			if ("hour".equals(type)) {
				sdf1.format(dt);
			} else {
				sdf.format(dt);
			}
			// The date is always today as yyyy-MM-dd, whatever the type. The first load sends an
			// empty mid, and later loads send the joined IDs, e.g.
			// "?date=<today>&type=day&proSerail=<serial>&mid=7,9".
			if (isFirst) {
				url = url + "?date=" + sdf.format(dt) + "&type=" + type + "&proSerail="
						+ ((device != null && device.getSerialCode() != null) ? device.getSerialCode() : "") + "&mid=";
			} else {
				url = url + "?date=" + sdf.format(dt) + "&type=" + type + "&proSerail="
						+ ((device != null && device.getSerialCode() != null) ? device.getSerialCode() : "") + "&mid="
						+ mid;
			}
			Log.e("TAG", url);
		}
		// JavaScript must be on for the page's script to run and to reach the object added below.
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		// Exposes FullScreenWebView to the page's script under the name "Android", built with the
		// URL being loaded.
		webView.addJavascriptInterface(new FullScreenWebView(activity, url), "Android");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri page = Uri.parse(CHART_PAGE);
				Uri target = Uri.parse(url);
				if (page.getScheme().equals(target.getScheme()) && page.getHost().equals(target.getHost())
						&& page.getPort() == target.getPort()) {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	private void initDataView() {
		// Rebuilds the row views from scratch, one per monitor. Each row gets a check-box handler
		// and a limit-setting handler that both index into list by row position.
		lin.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			lin.addView(MyViewUtils.getTable(list.get(i), i, null, new StaffLisnner.OnClick() {
				@Override
				public void onClick(int position, View view) {
					ImageView img = (ImageView) view;
					// The flag is flipped first and flipped back in the branches that refuse the
					// change, so list only keeps valid selections.
					list.get(position).setSelected((!list.get(position).isSelected()));
					if (list.get(position).isSelected()) {
						// A row without an AutoID cannot be charted. The selection is undone and a
						// message is shown.
						if (list.get(position).getAutoID() == null) {
							Util.showAlterDialog(activity, "您还未购买该功能", false);
							list.get(position).setSelected((!list.get(position).isSelected()));
						} else {
							// spostion counts the lines already selected. Below 4 the check mark
							// is shown and the count rises, so a fifth attempt (spostion == 4) is
							// undone and a message is shown.
							if (spostion < 4) {
								img.setImageResource(R.mipmap.umeng_update_btn_check_on_holo_light);
								spostion++;
							} else {
								list.get(position).setSelected((!list.get(position).isSelected()));
								Util.showAlterDialog(activity, "您最多能选4条线", false);
							}
							goViewPage(true, false);
						}
					} else {
						// Unchecking clears the mark, lowers the count and redraws the chart
						// without that ID.
						img.setImageResource(R.mipmap.umeng_update_btn_check_off_holo_light);
						spostion--;
						goViewPage(true, false);
					}
				}
			}, new StaffLisnner.OnClick() {
				@Override
				public void onClick(int position, View view) {
					// Limits can only be edited for rows that have an AutoID.
					if (list.get(position).getAutoID() != null) {
						showDialogView(list.get(position).getAutoID() + "", position);
					}
				}
			}, activity));
		}
	}

	private void showDialogView(final String id, final int position) {
		View view = LayoutInflater.from(activity).inflate(R.layout.alert_etid, null);
		final EditText et_upperLimit = (EditText) view.findViewById(R.id.alert_repairadvice_et_upperLimit);
		final EditText et_lowerLimit = (EditText) view.findViewById(R.id.alert_repairadvice_et_lowerLimit);
		TextView txt_cancel = (TextView) view.findViewById(R.id.alert_repairadvice_cancel);
		TextView txt_commit = (TextView) view.findViewById(R.id.alert_repairadvice_conmit);
		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).show();
		txt_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		txt_commit.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be filled. Otherwise the dialog stays open with a prompt.
				if ("".equals(et_lowerLimit.getText().toString())
						|| "".equals(et_upperLimit.getText().toString())) {
					Util.showAlterDialog(activity, "请补充完整", false);
				} else {
					dialog.cancel();
					int lowerLimit = Integer.parseInt(et_lowerLimit.getText().toString());
					int upperLimit = Integer.parseInt(et_upperLimit.getText().toString());
					// Both values are parsed as ints and the upper limit must be strictly greater;
					// for example, lower 10 with upper 10 is rejected. The original text is passed
					// on unchanged.
					if (upperLimit > lowerLimit) {
						UpdateWarningValue(et_lowerLimit.getText().toString(), et_upperLimit.getText().toString(), id,
								position);
					} else {
						Util.showAlterDialog(activity, "上限不能小于下限", false);
					}
				}
			}
		});
	}

	/**
	 * On success, the monitor rows from the response replace list and the row views are redrawn.
	 * The other callbacks do nothing.
	 */
	private void UpdateWarningValue(String lowerValue, String upperValue, String wid, final int p) {
		String Param = "";
		HttpService.getHttpService().HttpPost("MyProject/settingDeviceWarning", Param, new HttpCallback() {
			@Override
			public void doSuccess(String result) {
				List<Monitor> temp = JsonAnalysis.getInstance().getMonitor(result);
				list.clear();
				list.addAll(temp);
				initDataView();
			}

			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onFail(String result) {
			}

			@Override
			public void doErry(String erry) {
			}

			@Override
			public void doFail(String error) {
			}
		});
	}

	/**
	 * Number of monitor lines currently checked through the row handlers, used to cap the chart at
	 * four lines.
	 */
	private int spostion;

	/**
	 * Reads the device serial code, so it must only run when device is set, as initData ensures.
	 * On success it replaces list with the returned monitors and rebuilds the rows.
	 */
	private void GetMonitorData() {
		String Param = JsonParamString.getDeviceWarning(device.getSerialCode());
		HttpService.getHttpService().HttpPost("MyProject/getDeviceWarning", Param, new HttpCallback() {
			@Override
			public void doSuccess(String result) {
				List<Monitor> temp = JsonAnalysis.getInstance().getMonitor(result);
				list.clear();
				list.addAll(temp);
				initDataView();
			}

			@Override
			public void doErry(String erry) {
			}

			@Override
			public void doFail(String error) {
			}
		});
	}
}
