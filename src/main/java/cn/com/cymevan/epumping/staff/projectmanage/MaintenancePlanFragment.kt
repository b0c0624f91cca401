/*
 * Shows a project's construction-scheme entries in a pull-to-refresh list and lets authorised
 * staff add or import schemes. Arguments read in onCreate fill both this fragment's codes and the
 * adapter. initView wires up the list. initData and every later refresh call
 * getServiceDescription, which posts MaintenancePlanCode and hands the returned list to the
 * adapter. The add and import screens open with this fragment as their target, and
 * onActivityResult reloads the list when they report back.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintainContentAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceDescriptioResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_maintenance_plan.*

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * @link MaintenancePlan2Fragment

 */
@Deprecated("@link MaintenancePlan2Fragment")
class MaintenancePlanFragment : BaseFragment(R.layout.fragment_maintenance_plan) {
    /**
     * This is the key for every list request; while it is null, no request is sent by initData,
     * refresh or onActivityResult.
     */
    private var maintenancePlanCode :String? = null
    private var pro_Code:String? = null //项目编号

    private var adapter: MaintainContentAdapter? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created only when a context exists; otherwise adapter stays null and
        // every adapter?. call below, including the argument copies, is skipped.
        context.let {
            if(it !=null){
                adapter = MaintainContentAdapter(this, it)
            }
        }
        //获取传递过来的参数
        val bundle = arguments
        if (bundle != null) {
            this.maintenancePlanCode = bundle.getString("MaintenancePlanCode")
            adapter?.proPrincipalCode = bundle.getString("ProPrincipalCode")
            adapter?.pro_Code = bundle.getString("pro_Code")
            // The plan code is copied into both this fragment and the adapter, so both read the
            // same value from the arguments.
            adapter?.maintenancePlanCode = bundle.getString("MaintenancePlanCode")
            pro_Code = bundle.getString("pro_Code")
        }
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("施工方案")
        builder.setRightTxt("导入方案")
        builder.setOnAppBarEventListener( object : AppBarEventManager(){
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                // Constants.WXPOWER gates both the import and the add actions; without it, only a
                // "project members only" toast appears.
                if(!Constants.WXPOWER){
                    Toast.makeText(context,"项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                }else{
                    val frag = ImportPlanListFragment()
                    frag.arguments = Bundle()
                    frag.arguments?.putString("pro_Code",pro_Code)
                    // Setting the target lets the import screen report back to this fragment,
                    // which then reloads in onActivityResult.
                    frag.setTargetFragment(this@MaintenancePlanFragment, 0)
                    MainFragmentActivity.getInstance().replaceFragment(frag, StackAnimType.LEFT)
                }
            }
        })
        builder.create().show()
    }

    override fun initView() {
        // The spinner is turned on before initData sends the first request.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initListener() {
        // Returns early when there is no rootView, before the button lookup below dereferences it.
        rootView ?: return
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener { maintenancePlanCode?.let { getServiceDescription(it)  } }
        rootView!!.findViewById<View>(R.id.floatingActionButton_add).setOnClickListener {
            if(!Constants.WXPOWER){
                Toast.makeText(activity,"项目相关人员，方可操作", Toast.LENGTH_LONG).show()
            }else{
                val frag = AddSchemeFragment()
                frag.arguments = Bundle()
                // Passes the "add" action along with both codes to AddSchemeFragment.
                frag.arguments?.putString("action", "add")
                frag.arguments?.putString("pro_Code",pro_Code)
                frag.arguments?.putString("MaintenancePlanCode",maintenancePlanCode)
                frag.setTargetFragment(this@MaintenancePlanFragment,0)
                MainFragmentActivity.getInstance().replaceFragment(frag, StackAnimType.LEFT)
            }
        }
    }

    override fun initData() {
        maintenancePlanCode?.let { getServiceDescription(it) }
    }

    private fun getServiceDescription(MaintenancePlanCode:String){
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_Description"
        val params = RequestParams(url)
        params.addParameter("MaintenancePlanCode", MaintenancePlanCode)
        x.http().post(params, object : HttpResponseCallback<MaintenanceDescriptioResponse>(context,swipeRefreshLayout){
            override fun onResponse(response: MaintenanceDescriptioResponse?) {
                // A null response or a null value leaves the current list untouched; otherwise the
                // adapter gets the new list.
                response?.let {res->
                    res.value?.let { adapter?.setList(it) }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        // requestCode and resultData are ignored: any returned result turns the spinner back on
        // and reloads the list for the stored plan code.
        super.onActivityResult(requestCode, resultData)
        swipeRefreshLayout.isRefreshing = true
        val MaintenancePlanCode = maintenancePlanCode
        MaintenancePlanCode?.let { getServiceDescription(it) }

    }
}
