/*
 * Shows the material records of one project in a list and lets staff open a record's details or
 * add a new record. onCreate reads the project code from the arguments. Each onResume posts that
 * code with the user token and passes the returned list to the adapter, so the list reloads
 * whenever the fragment returns to the front, for example after coming back from the add screen.
 * Tapping a row copies that row's fields into a detail fragment. The right app-bar button opens
 * the add screen only when Constants.WXPOWER is true.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaterilAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterilCheckListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.OnRecyclerItemClickListener

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.widget.SpacesItemDecoration

import org.xutils.http.RequestParams
import org.xutils.x

class MaterielCheckFragment : BaseFragment(R.layout.fragment_m_checklist) {

    /**
     * Created in initView; initListener registers the click listener through a safe call, so it
     * attaches nothing if the adapter has not been created yet.
     */
    private var adapter: MaterilAdapter? = null
    /**
     * Read from the "pro_Code" argument; while it is null, onResume sends no request.
     */
    private var proCode: String? = null
    private var maintenancePlanCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proCode = arguments?.getString("pro_Code")
        maintenancePlanCode = arguments?.getString("wxCode")
    }

    override fun updateTitle() {
        // The cast throws ClassCastException if the host activity is not a MainFragmentActivity.
        var builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("施工记录")
        builder.setRightTxt("添加")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                // The permission flag is read when the button is clicked, not when the title is
                // built, so a later change to it still takes effect; without it the user gets a
                // long toast saying only project staff may operate.
                if(!Constants.WXPOWER){
                    Toast.makeText(activity,"项目相关人员，方可操作",Toast.LENGTH_LONG).show()
                    return
                }
                // Only the project code is handed on to the add screen.
                var fragment = AddMaterilFragment()
                fragment.arguments = Bundle()
                fragment.arguments?.putString("pro_Code", proCode)
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            }
        })
        builder.create().show()
    }

    override fun initView() {
        adapter = MaterilAdapter(context!!)
        view!!.findViewById<RecyclerView>(R.id.mrecyclerView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.mrecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.mrecyclerView).addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initListener() {
        adapter?.setOnRecyclerItemClickListener(object : OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens the detail screen only when the adapter, its list and the tapped entry are
                // all non-null.
                if(adapter!=null&&adapter!!.mList!=null&&adapter!!.mList!![position]!=null ){
                    var bean = adapter!!.mList!![position]
                    var fragment = MaterialCheckResultFragment()
                    fragment.arguments = Bundle()
                    // These keys must match the ones MaterialCheckResultFragment reads; note that
                    // the bean's remark is sent under "unit".
                    fragment.arguments?.putString("name", bean.accessoriesName)
                    fragment.arguments?.putString("id", bean.id)
                    fragment.arguments?.putString("add_guige", bean.specifications)
                    // The quantity goes as a string, so the detail screen must read it with
                    // getString.
                    fragment.arguments?.putString("add_num", bean.actualNum.toString() + "")
                    fragment.arguments?.putString("unit", bean.remark)
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
            }
        })
        // The confirm button has no action
        view!!.findViewById<TextView>(R.id.txtConfirm).setOnClickListener({
        })
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Running the request here rather than in initData makes the list refresh every time the
        // page becomes visible again.
        if (proCode != null)
            getComprehensiveChecklist()
    }

    private fun getComprehensiveChecklist() {
        var url: String = APIConstants.WORKING_HOURS_HOST + "getAccessoriesByProCode"
        var params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        params.addParameter("Search", "")
        x.http().post(params, object : HttpResponseCallback<MaterilCheckListResponse>(context) {
            override fun onResponse(result: MaterilCheckListResponse?) {
                // A null response or a null value leaves the list already on screen unchanged.
                if (result != null && result?.value != null)
                    adapter?.setList(result?.value!!)
            }
        })
    }

    private fun insertComprehensiveChecklist(list: List<ComprehensiveCheckBean>) {
        // Uses the same permission gate as the add button, before any request is built.
        if(!Constants.WXPOWER){
            Toast.makeText(activity,"项目相关人员，方可操作",Toast.LENGTH_LONG).show()
            return
        }
        var url: String = APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklist"
        var params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        // The whole list is sent as one JSON string in a single parameter; the same JSON is also
        // logged.
        params.addParameter("jsonData", GsonUtils.toJsonString(list))
        Log.i("json-------", GsonUtils.toJsonString(list))
        // Unlike the list fetch, this callback also gets a loading fragment and the child fragment
        // manager.
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
                // After the success toast, prePage takes the user back to the previous page.
                AppUtils.showToast(context, "提交成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }

}
