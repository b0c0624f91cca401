/*
 * Shows the epoxy dispatch orders of one project and lets staff open, create or confirm them.
 * onCreate reads the project bean and principal from the arguments. initView fills the header from
 * them, and every onResume fetches the list by project code into the adapter. Tapping an item
 * opens EChockingDetailsFragment with its code and status. The button creates a dispatch and opens
 * the details with the returned bean. The item's QA action posts ConfirmDispatch and reloads the
 * list after any parsed reply. projectDetails must be set before initView or any request runs.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EChockingDispatchAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchDetailsBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingDispatchListResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingDispatchResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.OnItemClickQAListener
import cn.com.cymevan.epumping.staff.utils.OnRecyclerItemClickListener
import cn.com.cymevan.epumping.staff.utils.Util
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.utils.LogsUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_echocking_dispatch.view.*
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 环氧派工列表
 */
class EChockingDispatchFragment : BaseFragment(R.layout.fragment_echocking_dispatch) {
    /**
     * Created with the fragment; each fetch replaces its list through setList, and both click
     * handlers read adapter.mList by position.
     */
    private var adapter: EChockingDispatchAdapter = EChockingDispatchAdapter()
    /**
     * Set only in onCreate. The arguments must carry a ProjectListBean under its simple class
     * name; otherwise the cast or a later read throws.
     */
    private lateinit var projectDetails        : ProjectListBean
    private var proPrincipalCode : String = ""//环氧项目负责人
    /**
     * Only shown in the header; stays empty when the argument is absent.
     */
    private var proPrincipalName : String = ""
    companion object {
        const val TAG: String = "EChockingDispatchFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones the opening screen used; a null arguments bundle skips
        // the block entirely.
        arguments?.apply {
            projectDetails = getSerializable(ProjectListBean::class.java.simpleName) as ProjectListBean
            proPrincipalCode = getString("pro_PrincipalCode","")
            proPrincipalName = getString("pro_PrincipalName",  "")
        }
    }
    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).apply {
            setTitleTxt("环氧派工")
        }.create().show()
    }
    override fun initView() {
        // view!! relies on initView running after the layout is inflated.
        view!!.recyclerView.layoutManager = LinearLayoutManager(context)
        view!!.recyclerView.adapter = adapter
        view!!.txtProCode.text         = projectDetails.pro_Code
        view!!.txtProName.text         = projectDetails.pro_Name
        view!!.txtProCustomer.text     = projectDetails.pro_Customer
        view!!.txtContractNo.text      = projectDetails.ContractNo
        view!!.txtproPrincipalName.text      = proPrincipalName
    }

    override fun initListener() {
        adapter.setOnRecyclerItemClickListener(object : OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) {
                // A null list or a null element at the position does nothing.
                adapter.mList?.run {
                    val bean = get(position)
                    bean?.let {
                        val fragment = EChockingDetailsFragment()
                        fragment.arguments = Bundle().apply {
                            // Only the code and status are passed here. The create path passes a
                            // whole EChockingDispatchDetailsBean under a different key instead.
                            putString("DispatchCode",it.dispatchCode)
                            putString("DispatchStatus",it.status)
                            putSerializable(ProjectListBean::class.java.simpleName,projectDetails)

                        }

                        (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)



                    }
                }
            }
        })

        // Creates a new dispatch for this project on the server.
        view!!.fab.setOnClickListener {
            insertDispatchList()
        }

        // The QA action confirms completion of the tapped dispatch.
        adapter.setItemClickQA(object : OnItemClickQAListener {
            override fun onItemClick(position: Int) {
                adapter.mList?.run {
                    val bean = get(position)
                    bean?.let {
                        finishPG(bean.dispatchCode)
                    }
                }

            }
        })
    }
    /**
     * Posts to Constants.APP_IP_Ho with body parameters, unlike the list and insert calls, which
     * use APIConstants.API_ECHOCKING_DISPATCH. The raw reply is parsed with Gson into GsonCase.
     */
    private fun finishPG(dispatchCode: String) {
        val url = Constants.APP_IP_Ho + "ConfirmDispatch"
        val params = RequestParams(url)

        params.addBodyParameter("token", Constants.USER.token)
        params.addBodyParameter("str_DispatchCode", dispatchCode)

        x.http().post(params, object : Callback.CommonCallback<String> {

            override fun onSuccess(result: String) {
                Log.i(this.javaClass.name, ":finishPro " + result)

                var gc = Gson().fromJson(result, GsonCase::class.java)

                // State 1 means the status changed. An errMsg containing 施工信息不存在 is shown as the
                // report not being signed or its photos not uploaded; any other errMsg is shown as
                // is. Each branch reloads the list so the row shows the server's status.
                if (gc.state == 1) {

                    Log.i(this.javaClass.name, ": “环氧项目完成”")
                    Util.showAlterDialog(context, "完工状态变更成功.", true)
                    getDispatchListByProCode()
                } else if (gc.errMsg.contains("施工信息不存在")) {
                    Util.showAlterDialogLongtime(context, "派工单完工失败! \n原因: \n报告未签署或者未上传报告照片", false)
                    getDispatchListByProCode()

                } else {
                    Util.showAlterDialogLongtime(context, gc.errMsg, false)
                    getDispatchListByProCode()

                }


            }

            // Only logs; no dialog is shown and the list is not reloaded.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Log.i("finishPro() ", "onError: " + ex + isOnCallback)

            }

            // A cancelled request is reported as a network error.
            override fun onCancelled(cex: Callback.CancelledException) {
                Util.showAlterDialog(activity, "网络异常", false)

            }

            override fun onFinished() {

            }
        })
    }

    /**
     * Reloading here keeps the list current after returning from the details screen, where a
     * dispatch may have changed.
     */
    override fun onResume() {
        super.onResume()
        getDispatchListByProCode()
    }



    /**
     * Posts token and pro_Code. A null response or null value leaves the current list unchanged.
     */
    private fun getDispatchListByProCode() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getDispatchListByProCode"
        val postBody = RequestParams(url)
        postBody.addParameter("token", Constants.USER.token)
        postBody.addParameter("pro_Code", projectDetails.pro_Code)
        LogsUtils.i(TAG, "url = $url")
        LogsUtils.i(TAG, "postBody = ${postBody.toJSONString()}")

        x.http()
            .post(postBody, object : HttpResponseCallback<EChockingDispatchListResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
                override fun onResponse(t: EChockingDispatchListResponse?) {
                    t?.value?.let {
                        adapter.setList(it)
                    }
                }

            })
    }

    /**
     * Posts token and pro_Code to create a dispatch; on a non-null response it opens the details
     * with the returned value and the project.
     */
    private fun insertDispatchList() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "insertDispatchList"
        val postBody = RequestParams(url)
        postBody.addParameter("token",
            Constants.USER.token)
        postBody.addParameter("pro_Code", projectDetails.pro_Code)
        Log.i("token", "--" + projectDetails.pro_Code)

        x.http()
            .post(postBody, object : HttpResponseCallback<EChockingDispatchResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
                override fun onResponse(t: EChockingDispatchResponse?) {
                    Log.i("insertDispatchList", "--" + t)
                    t?.let {

                        var fragment = EChockingDetailsFragment()

                        fragment.arguments = Bundle().apply {
                            putSerializable(EChockingDispatchDetailsBean::class.java.simpleName, t.value)
                            putSerializable(ProjectListBean::class.java.simpleName,projectDetails)
                        }
                        (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)

                     }
                }

            })
    }

    /**
     * Left empty because loading happens in onResume instead.
     */
    override fun initData() {}

}
