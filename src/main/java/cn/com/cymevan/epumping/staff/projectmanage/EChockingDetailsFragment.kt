/*
 * Shows one epoxy chocking dispatch of a project, lets the user edit it, and sends changes to the
 * server with xUtils HTTP posts. The fragment reads a dispatch code, a status and a project from
 * its arguments. The dispatch record itself comes either from the arguments or from
 * getDispatchListByDispatchCode. initEChockingDispatchDetailsUI copies that record into the views,
 * and updateDispatchList copies the views back into the same record before posting it as JSON.
 * Beside the record, the fragment keeps the project's principal and manager codes, used to gate
 * device configuration, and a file picker that returns PDFs through onActivityResult for upload by
 * insertFile. The back key deletes the dispatch when no device type has been chosen.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment
import cn.com.cymevan.epumping.staff.fragment.ho.MyHolistClass
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ConstructionLocationAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionLocationBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchDetailsBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.EChockingDispatchStatusEnum
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionLocationResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingDispatchResponse
import cn.com.cymevan.epumping.staff.projectmanage.widget.BuilderWidget
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.ui.wheelView.DatePickerWidget
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LocalFileTool
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil

import java.io.File

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Edits one dispatch. eChockingDispatchDetailsBean is the record that every request reads and that
 * the form writes back into, so the bean must be initialized before any submit, upload, delete or
 * info click.
 */
class EChockingDetailsFragment : BaseFragment(R.layout.fragment_echocking_details_new) {

    /**
     * Dispatch code from the arguments. When it is non-null, initData loads the record from the
     * server. When it is null, initView draws the record passed in the arguments instead.
     */
    private var dispatchCode: String? = null
    /**
     * Numeric status as text. Any value above 1 locks the worker slots, and initView turns it into
     * a label through toInt, so a non-numeric value throws.
     */
    private var dispatchStatus: String? = null
    /**
     * Set either from the arguments in onCreate or from the server response. Reading it before
     * either has happened throws UninitializedPropertyAccessException, which the back-key handler
     * avoids with isInitialized.
     */
    private lateinit var eChockingDispatchDetailsBean: EChockingDispatchDetailsBean
    /**
     * Required argument. The unchecked cast in onCreate throws if the project is missing.
     */
    private lateinit var projectDetails: ProjectListBean
    /**
     * Lower-cased principal and manager codes filled in by getProjectDetails. Until that response
     * arrives both stay empty, so the configure-device check rejects any user whose code is not
     * empty.
     */
    var pro_Principal: String = ""
    var pro_Manager: String = ""
    /**
     * Only reads arguments here; the views are filled later from these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            dispatchCode = arguments?.getString("DispatchCode")
            dispatchStatus = arguments?.getString("DispatchStatus")
            // Uses the class simple name as the bundle key. The non-null cast means a missing or
            // wrong project entry throws at this point.
            projectDetails = arguments?.getSerializable(
                ProjectListBean::class.java.simpleName
            ) as ProjectListBean

            // The dispatch bean is optional here. If it is absent, the lateinit field stays unset
            // until the server response fills it.
            arguments?.getSerializable(
                EChockingDispatchDetailsBean::class.java.simpleName
            )?.let {
                eChockingDispatchDetailsBean = it as EChockingDispatchDetailsBean
            }
        }

    }

    /**
     * Builds the app bar with a title and a right-hand button that opens device configuration for
     * this dispatch.
     */
    override fun updateTitle() {
        val build = MainFragmentActivity.Builder(activity as MainFragmentActivity).apply {
            setTitleTxt("环氧派工详情")
            setRightTxt("配置设备")
            setOnAppBarEventListener(object : AppBarEventManager() {
                override fun onTxtRightClick() {
                    super.onTxtRightClick()
                    // 只有项目管理员和项目负责人可以配置设备
                    if (Constants.USER.getcPsn_Num().toLowerCase() != pro_Manager && Constants.USER.getcPsn_Num().toLowerCase() != pro_Principal) {
                        toast("无法操作!")
                        return
                    }
                    // The configuration screen receives the type "003" and this dispatch's code.
                    // The code is passed even when it is null, which happens when the dispatch
                    // came only from the bean.
                    val fragment = ConfigureDeviceFragment()
                    val bundle = Bundle()
                    bundle.putString("PRO_TYPE", "003")
                    bundle.putString("CODE", dispatchCode)
                    fragment.arguments = bundle
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT);
                }

            })
        }.create()
        // Shows the bar only after create() has applied the title, the button text and the
        // listener.
        build.show()
    }

    /**
     * Fills the project header and the equipment spinner. It draws the dispatch body at once only
     * when no code was given, because otherwise the server response triggers that drawing.
     */
    override fun initView() {
        requireView().findViewById<TextView>(R.id.txtProCode).text = projectDetails.pro_Code
        requireView().findViewById<TextView>(R.id.txtProName).text = projectDetails.pro_Name
        requireView().findViewById<TextView>(R.id.txtProCustomer).text = projectDetails.pro_Customer
        // Falls back to the bean's code when no code argument exists, so in that case the bean
        // must have been passed in the arguments.
        requireView().findViewById<TextView>(R.id.txtDispatchCode).text =
            dispatchCode ?: eChockingDispatchDetailsBean.dispatchCode
        // A null status passes null to getValue. A status such as "2" becomes the int 2 before
        // lookup.
        requireView().findViewById<TextView>(R.id.txtStatus).text =
            EChockingDispatchStatusEnum.getValue(dispatchStatus?.toInt())
        // The adapter must be set before initEChockingDispatchDetailsUI, because that method
        // selects an index in this spinner.
        context?.let {
            requireView().findViewById<Spinner>(R.id.spinnerConstructionEquipmentType).adapter =
                ArrayAdapter(it, R.layout.cell_spinner_text, DEVICE_LIST)
        }
        // A null code means there is nothing to fetch, so the bean from the arguments is shown
        // directly.
        if (this.dispatchCode == null) {
            initEChockingDispatchDetailsUI()
        }

    }

    /**
     * Fetches the project's principal and manager codes, which updateTitle uses to decide who may
     * configure devices.
     */
    private fun getProjectDetails() {
        val url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        val params = RequestParams(url)
        params.addBodyParameter("pro_Code", projectDetails.pro_Code)
        x.http().post(params, object :
            HttpResponseCallback<ConstructionProjectDetailsResponse>(
                activity,
                LoadingFragment.getInstance(),
                childFragmentManager
            ) {
            override fun onResponse(cresponse: ConstructionProjectDetailsResponse?) {
                // Both codes are lower-cased and missing values become "", so the comparison in
                // updateTitle works on lower case only.
                pro_Principal = cresponse?.value?.pro_PrincipalCode?.toLowerCase() ?: ""
                pro_Manager = cresponse?.value?.pro_ManagerCode?.toLowerCase() ?: ""

            }

        })
    }

    /**
     * Pushes every field of the current bean into the form. It runs once from initView or again
     * after each server reload, and it also starts the location request that needs the bean's
     * location code.
     */
    private fun initEChockingDispatchDetailsUI() {
        // Each of the three document checks only changes the label when the bean has a value, so a
        // missing document leaves the label as the layout defines it.
        if (eChockingDispatchDetailsBean.deviceRetirementReview != null) {
            requireView().findViewById<TextView>(R.id.txtRetrialChartStatus).text = "已上传"
        }
        if (eChockingDispatchDetailsBean.epoxyTechnicalAgreement != null) {
            requireView().findViewById<TextView>(R.id.txtITAStatus).text = "已上传"
        }
        if (eChockingDispatchDetailsBean.cOA != null) {
            requireView().findViewById<TextView>(R.id.txtCOAStatus).text = "已上传"
        }
        // Selects the spinner entry whose text equals the stored equipment type. With no match,
        // the spinner keeps position 0, the placeholder, and submitting is then refused until a
        // device is picked.
        for (index in DEVICE_LIST.indices) {
            if (eChockingDispatchDetailsBean.constructionEquipmentType == DEVICE_LIST[index]) {
                requireView().findViewById<Spinner>(R.id.spinnerConstructionEquipmentType)
                    .setSelection(index, true)

            }
        }

        // The location spinner is filled asynchronously, and its pre-selection reads
        // constructionLocationCode from the bean when the response arrives.
        getConstructionLocation()
        requireView().findViewById<EditText>(R.id.etxtShipyardContacts).setText(eChockingDispatchDetailsBean.shipyardAiteContact)
        requireView().findViewById<EditText>(R.id.etxtShipyardContactTel).setText(eChockingDispatchDetailsBean.onSiteContactTel)
        requireView().findViewById<EditText>(R.id.etxtShipOwnerContact).setText(eChockingDispatchDetailsBean.shipOwnerContact)
        requireView().findViewById<EditText>(R.id.etxtShipOwnerContactPhone).setText(eChockingDispatchDetailsBean.shipOwnerContactPhone)
        requireView().findViewById<EditText>(R.id.etxtShipInspectionContact).setText(eChockingDispatchDetailsBean.shipInspectionContact)
        requireView().findViewById<EditText>(R.id.etxtShipInspectionContactTel).setText(eChockingDispatchDetailsBean.shipInspectionContactTel)
        // Converts the server's "yyyy-MM-dd'T'HH:mm:ss" value to "yyyy-MM-dd HH:mm" for display.
        // The same text is later sent back unchanged by updateDispatchList.
        requireView().findViewById<TextView>(R.id.txtRequiredStartDate).text =
            TimeUtil.formatInterTransformation(
                eChockingDispatchDetailsBean.requiredStartDate,
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,
                TimeUtil.FORMAT_YYYY_MM_DD_HH_MM
            )

        // 施工人员重要信息
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode).text =
            eChockingDispatchDetailsBean.constructionWorkerCode
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName).text =
            eChockingDispatchDetailsBean.constructionWorkers
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel).text =
            eChockingDispatchDetailsBean.constructionWorkersTel
        // The main worker slot and the four apprentice slots below follow the same rule. If any of
        // code, name or phone is non-empty, the clear icon is shown and enabled. An all-empty slot
        // keeps the layout's default icon.
        if (StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionWorkerCode) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionWorkers) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionWorkersTel)
        ) {
            context?.let {
                requireView().findViewById<ImageView>(R.id.imgConstructionWorkers).apply {
                    this.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                    this.isEnabled = true
                }
            }

        }
        // Apprentice slot 1 of 4. Slots 2 to 4 below repeat this pattern with their own view ids
        // and bean fields.
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode1).text =
            eChockingDispatchDetailsBean.constructionApprenticeCode1
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName1).text =
            eChockingDispatchDetailsBean.constructionApprenticeName1
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel1).text =
            eChockingDispatchDetailsBean.constructionApprenticePhone1
        if (StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeCode1) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeName1) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticePhone1)
        ) {
            context?.let {
                requireView().findViewById<ImageView>(R.id.imgConstructionWorkers1).apply {
                    this.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                    this.isEnabled = true
                }
            }

        }
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode2).text =
            eChockingDispatchDetailsBean.constructionApprenticeCode2
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName2).text =
            eChockingDispatchDetailsBean.constructionApprenticeName2
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel2).text =
            eChockingDispatchDetailsBean.constructionApprenticePhone2
        if (StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeCode2) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeName2) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticePhone2)
        ) {
            context?.let {
                requireView().findViewById<ImageView>(R.id.imgConstructionWorkers2).apply {
                    this.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                    this.isEnabled = true
                }
            }

        }
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode3).text =
            eChockingDispatchDetailsBean.constructionApprenticeCode3
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName3).text =
            eChockingDispatchDetailsBean.constructionApprenticeName3
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel3).text =
            eChockingDispatchDetailsBean.constructionApprenticePhone3
        if (StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeCode3) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeName3) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticePhone3)
        ) {
            context?.let {
                requireView().findViewById<ImageView>(R.id.imgConstructionWorkers3).apply {
                    this.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                    this.isEnabled = true
                }
            }

        }
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode4).text =
            eChockingDispatchDetailsBean.constructionApprenticeCode4
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName4).text =
            eChockingDispatchDetailsBean.constructionApprenticeName4
        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel4).text =
            eChockingDispatchDetailsBean.constructionApprenticePhone4
        if (StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeCode4) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticeName4) ||
            StringUtils.isNotEmpty(eChockingDispatchDetailsBean.constructionApprenticePhone4)
        ) {
            context?.let {
                requireView().findViewById<ImageView>(R.id.imgConstructionWorkers4).apply {
                    this.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                    this.isEnabled = true
                }
            }

        }

    }

    /**
     * Wires every control. Worker slots and their clear icons check dispatchStatus on each click,
     * so a status above 1 blocks edits without disabling the views.
     */
    override fun initListener() {
        // The picker shows dates in "yyyy-MM-dd" and starts at today. A picked date therefore
        // replaces the loaded "yyyy-MM-dd HH:mm" text with a date-only value.
        val widget = DatePickerWidget(
            activity,
            5,
            true,
            TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
            TimeUtil.FORMAT_YYYY_MM_DD
        )
            .setOnDateSelectedListener { type, date ->
                requireView().findViewById<TextView>(R.id.txtRequiredStartDate).text = date
            }
        requireView().findViewById<TextView>(R.id.txtRequiredStartDate).apply {
            this.setOnClickListener(
                RequiredStartDateClickListener(widget)
            )
        }

        // Opens the info screen with the current bean wrapped in MyHolistClass. The bean must
        // already be initialized when this is clicked.
        requireView().findViewById<ImageView>(R.id.imageView6).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = MyHoInfoFragment()
                fragment.arguments = Bundle()
                fragment.arguments?.putParcelable(
                    "GetDispatchList",
                    MyHolistClass(eChockingDispatchDetailsBean)
                )
                (activity as MainFragmentActivity).replaceFragment(
                    fragment,
                    StackAnimType.LEFT
                );
            }

        });
        // The three document icons share one FilesFilterFragment. Only the request code set here
        // differs, and onActivityResult uses it to tell which document type the chosen file is
        // for.
        requireView().findViewById<ImageView>(R.id.imgRetrialChart)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Registers this fragment as the target so that the picker's result arrives in
                    // onActivityResult with this request code.
                    fragment.setTargetFragment(
                        this@EChockingDetailsFragment,
                        RETRIAL_CHART_REQUEST_CODE
                    );
                    (activity as MainFragmentActivity).replaceFragment(
                        fragment,
                        StackAnimType.LEFT
                    );
                }

            })
        requireView().findViewById<ImageView>(R.id.imgITA).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.setTargetFragment(
                    this@EChockingDetailsFragment,
                    ITA_REQUEST_CODE
                );
                (activity as MainFragmentActivity).replaceFragment(
                    fragment,
                    StackAnimType.LEFT
                );
            }

        })
        requireView().findViewById<ImageView>(R.id.imgCOA).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.setTargetFragment(
                    this@EChockingDetailsFragment,
                    COA_REQUEST_CODE
                );
                (activity as MainFragmentActivity).replaceFragment(
                    fragment,
                    StackAnimType.LEFT
                );
            }

        })
        // Opens the person picker for the main worker slot. The source id tells the picker which
        // slot's views to fill.
        requireView().findViewById<LinearLayout>(R.id.constructionWorkersLayout)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The status is parsed on every click. For example, "2" gives 2 > 1 and
                        // shows the locked message, while "1" or a null status lets the picker
                        // open.
                        if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                            AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                        } else {
                            // refPersonWidget stays null until getRefPerson's callback sets it, so
                            // until then the ?. call makes a click do nothing.
                            refPersonWidget?.setSource(R.id.txtConstructionWorkersLayout)?.show()

                        }
                    }

                }
            )
        // The clear icon empties the slot's code, name and phone, then swaps back to the down-mark
        // icon and disables itself. It is re-enabled only when initEChockingDispatchDetailsUI
        // finds data in the slot.
        requireView().findViewById<ImageView>(R.id.imgConstructionWorkers)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                        AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                    } else {
                        // After clearing, submitting is refused unless the main worker slot is
                        // filled again, because updateDispatchList requires at least one of these
                        // three texts.
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel).text =
                            ""
                        // The icon is only changed while the fragment has a context. The texts
                        // above are cleared in either case.
                        context?.let {
                            requireView().findViewById<ImageView>(R.id.imgConstructionWorkers)
                                .apply {
                                    this.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_below_mark
                                        )
                                    )
                                    this.isEnabled = false
                                }
                        }
                    }

                }
            })
        requireView().findViewById<ImageView>(R.id.imgConstructionWorkers1)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                        AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                    } else {
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode1).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName1).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel1).text =
                            ""
                        context?.let {
                            requireView().findViewById<ImageView>(R.id.imgConstructionWorkers1)
                                .apply {
                                    this.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_below_mark
                                        )
                                    )
                                    this.isEnabled = false
                                }
                        }
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.imgConstructionWorkers2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                        AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                    } else {
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode2).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName2).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel2).text =
                            ""
                        context?.let {
                            requireView().findViewById<ImageView>(R.id.imgConstructionWorkers2)
                                .apply {
                                    this.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_below_mark
                                        )
                                    )
                                    this.isEnabled = false
                                }
                        }
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.imgConstructionWorkers4)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                        AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                    } else {
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode4).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName4).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel4).text =
                            ""
                        context?.let {
                            requireView().findViewById<ImageView>(R.id.imgConstructionWorkers4)
                                .apply {
                                    this.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_below_mark
                                        )
                                    )
                                    this.isEnabled = false
                                }
                        }
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.imgConstructionWorkers3)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                        AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                    } else {
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode3).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersName3).text =
                            ""
                        requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel3).text =
                            ""
                        context?.let {
                            requireView().findViewById<ImageView>(R.id.imgConstructionWorkers3)
                                .apply {
                                    this.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_below_mark
                                        )
                                    )
                                    this.isEnabled = false
                                }
                        }
                    }
                }
            })
        // Apprentice slots 1 to 4 open the same picker and check the same status lock, each with
        // its own source id.
        requireView().findViewById<LinearLayout>(R.id.constructionWorkersLayout1)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                            AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                        } else {
                            refPersonWidget?.setSource(R.id.txtConstructionWorkersLayout1)?.show()
                        }
                    }

                }
            )
        requireView().findViewById<LinearLayout>(R.id.constructionWorkersLayout2)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                            AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                        } else {
                            refPersonWidget?.setSource(R.id.txtConstructionWorkersLayout2)?.show()
                        }
                    }

                }
            )
        requireView().findViewById<LinearLayout>(R.id.constructionWorkersLayout3)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                            AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                        } else {
                            refPersonWidget?.setSource(R.id.txtConstructionWorkersLayout3)?.show()
                        }
                    }

                }
            )
        requireView().findViewById<LinearLayout>(R.id.constructionWorkersLayout4)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (dispatchStatus != null && dispatchStatus!!.toInt() > 1) {
                            AppUtils.showToast(context, "派工单已接单，无法修改施工人员")
                        } else {
                            refPersonWidget?.setSource(R.id.txtConstructionWorkersLayout4)?.show()
                        }
                    }

                }
            )
        // Submitting validates the form before anything is sent; see updateDispatchList.
        requireView().findViewById<TextView>(R.id.txtSubmit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                updateDispatchList()
            }

        })
        // DeleteClickListener receives this fragment; deleteDispatchList is internal so it can be
        // called from outside the class within the module.
        requireView().findViewById<TextView>(R.id.txtDelete)
            .setOnClickListener(DeleteClickListener(this))
    }

    /**
     * Starts the loads. The file picker is prepared, the person list and project codes are always
     * requested, and the dispatch record is fetched only when a code was passed.
     */
    override fun initData() {
        fragment.prepareData()
        getRefPerson()
        // With no code, the bean from the arguments was already drawn by initView.
        if (dispatchCode != null) getDispatchListByDispatchCode()

        getProjectDetails()
    }

    /**
     * One picker limited to PDF files, created with the fragment and reused for all three document
     * types.
     */
    private val fragment =
        FilesFilterFragment(LocalFileTool.getPdfType())

    /**
     * Loads the dispatch by code. On success it replaces the whole bean and redraws the form, so
     * any unsaved edits made before the response are overwritten.
     */
    private fun getDispatchListByDispatchCode() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getDispatchListByDispatchCode"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // The bean is read only when the code argument is null; in that case it must already be
        // initialized.
        params.addParameter("DispatchCode", dispatchCode ?: eChockingDispatchDetailsBean.dispatchCode)

        x.http().post(
            params,
            object :
                HttpResponseCallback<EChockingDispatchResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                // A null response leaves the bean and the form unchanged.
                override fun onResponse(t: EChockingDispatchResponse?) {
                    t?.let {
                        // The response value becomes the shared record that later submit, upload
                        // and delete requests read.
                        eChockingDispatchDetailsBean = it.value
                        Log.i("ttel", it.value.toString())

                        initEChockingDispatchDetailsUI()
                    }

                }

            }
        )
    }

    /**
     * Loads construction locations for the project's customer code, sent as ShipyardCode, and
     * pre-selects the one stored in the bean.
     */
    private fun getConstructionLocation() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getDL_ConstructionLocation"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // A missing customer code is sent as an empty string.
        val shipyardCode = projectDetails.pro_CustomerCode ?: ""
        params.addParameter("ShipyardCode", shipyardCode)
        LogsUtils.longLog(TAG, " url = " + url)

        x.http().post(
            params,
            object :
                HttpResponseCallback<ConstructionLocationResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                override fun onResponse(t: ConstructionLocationResponse?) {
                    t?.let {
                        // A placeholder "请选择" entry is put at index 0, so every server entry sits
                        // one position later in the spinner.
                        val list = arrayListOf<ConstructionLocationBean>()
                        // Only the name is set on the placeholder. updateDispatchList and
                        // upTemporaryDateDispatchList detect this name and send a null location
                        // name.
                        list.add(ConstructionLocationBean(null, null, null, "请选择", null, null, null, null, null, null))
                        var selectPosition = -1
                        for (index in 0 until it.value.size) {
                            list.add(it.value[index])
                            // Worked example: a code match at server index 2 gives spinner
                            // position 3. If several entries match, the last one wins. With no
                            // match, selectPosition stays -1 and the placeholder remains selected.
                            if (eChockingDispatchDetailsBean.constructionLocationCode == it.value[index].code) {
                                selectPosition = index + 1
                            }
                        }
                        // Here it is the Context, not the response. The adapter is only set while
                        // the fragment has a context.
                        context?.let {
                            requireView().findViewById<Spinner>(R.id.spinnerConstructionLocation).adapter = ConstructionLocationAdapter(it, list)
                            // Selection is skipped for -1, so the spinner shows the placeholder at
                            // position 0.
                            if (selectPosition > -1) {
                                requireView().findViewById<Spinner>(R.id.spinnerConstructionLocation).setSelection(selectPosition, true)
                            }
                        }
                    }
                }

            }
        )
    }

    /**
     * Person picker used by every worker slot. It is null until it is assigned, and each slot
     * click guards for that with ?.
     */
    var refPersonWidget: BuilderWidget? = null
    /**
     * Requests the list of people with no parameters. RefPersonCallback receives this fragment
     * along with the context.
     */
    private fun getRefPerson() {
        val url = APIConstants.WORKING_HOURS_HOST + "getRefPerson"
        val params = RequestParams(url)

        x.http().post(
            params, RefPersonCallback(this, context))
    }
    /**
     * Handles the PDF picker's result. It reads the chosen file's path and uploads it under the
     * document type that matches the request code used when the picker was opened.
     */
    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        // A result without an "AbsolutePath" extra is ignored.
        resultData?.getStringExtra("AbsolutePath")?.let { absolutePath ->
            LogsUtils.i(TAG, " AbsolutePath = " + absolutePath)
            File(absolutePath).let {
                // A path that no longer exists is logged and dropped, and nothing is uploaded.
                if (!it.exists()) {
                    LogsUtils.e(TAG, " 文件不存在---")
                    return
                }
                // Request codes map to upload types: 222 to 1, 333 to 0 and 444 to 2. Any other
                // code is ignored.
                when (requestCode) {
                    RETRIAL_CHART_REQUEST_CODE -> {
                        insertFile(RETRIAL_CHART_TYPE, it)
                    }
                    ITA_REQUEST_CODE -> {
                        insertFile(ITA_TYPE, it)
                    }
                    COA_REQUEST_CODE -> {
                        insertFile(COA_TYPE, it)
                    }
                }
            }
        }
    }

    /**
     * Uploads one document for the current dispatch. The whole file is Base64-encoded into the
     * request, so memory use grows with the file size.
     */
    private fun insertFile(type: Int, file: File) {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "InsertFile"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // The dispatch code comes from the bean, so the bean must be initialized before any
        // upload.
        params.addParameter("PGCode", eChockingDispatchDetailsBean.dispatchCode)
        params.addParameter("Type", type)
        // The name is "T", then the type, then the dispatch code. For example, type 2 with code
        // "PG01" gives "T2PG01", so a later upload of the same type gets the same name.
        params.addParameter("fileName", "T$type${eChockingDispatchDetailsBean.dispatchCode}")
        LogsUtils.longLog(TAG, " url = " + url)
        params.addParameter("bytes", Util.fileToBase64(file))

        // InsertFileCallback gets the type along with this fragment; the upload response is
        // handled there.
        x.http().post(
            params,
            InsertFileCallback(this, type, context, LoadingFragment.getInstance(), childFragmentManager)
        )
    }

    /**
     * Validates the form, copies every field into the bean, posts the bean as a one-element JSON
     * array, and returns to the previous page once the server answers.
     */
    private fun updateDispatchList() {
        val equipment = requireView().findViewById<Spinner>(R.id.spinnerConstructionEquipmentType)
        // Position 0 is the placeholder in DEVICE_LIST, so only real devices at positions 1 to 11
        // pass.
        if (equipment.selectedItemPosition <= 0) {
            AppUtils.showToast(context, "请选择设备")
            return
        }
        if (requireView().findViewById<TextView>(R.id.txtRequiredStartDate).text.toString().isEmpty()) {
            AppUtils.showToast(context, "请选择要求开工时间")
            return
        }
        // The main worker is missing only when code, name and phone are all empty; any one filled
        // field passes. The apprentice slots are not checked.
        if (requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode).text.toString().isEmpty() &&
            requireView().findViewById<TextView>(R.id.txtConstructionWorkersName).text.toString().isEmpty() &&
            requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel).text.toString().isEmpty()
        ) {
            AppUtils.showToast(context, "请选择施工人员")
            return
        }

        // The spinner text itself, for example "主机", is stored as the equipment type and later
        // matched against DEVICE_LIST by initEChockingDispatchDetailsUI.
        eChockingDispatchDetailsBean.constructionEquipmentType = equipment.selectedItem.toString()
        // The safe cast gives null when the spinner has no selection, for example before the
        // location list has loaded.
        val location = (requireView().findViewById<Spinner>(R.id.spinnerConstructionLocation).selectedItem as? ConstructionLocationBean)
        // Picking the placeholder, or having no location list, sends a null name and code.
        eChockingDispatchDetailsBean.constructionLocation = if (location?.name == "请选择") null else location?.name
        // The code is taken as is. Picking the placeholder leaves it null, because only the name
        // was set on that entry.
        eChockingDispatchDetailsBean.constructionLocationCode = location?.code
        eChockingDispatchDetailsBean.shipyardAiteContact = requireView().findViewById<EditText>(R.id.etxtShipyardContacts).text.toString()
        eChockingDispatchDetailsBean.onSiteContactTel = requireView().findViewById<EditText>(R.id.etxtShipyardContactTel).text.toString()
        eChockingDispatchDetailsBean.shipOwnerContact = requireView().findViewById<EditText>(R.id.etxtShipOwnerContact).text.toString()
        eChockingDispatchDetailsBean.shipOwnerContactPhone = requireView().findViewById<EditText>(R.id.etxtShipOwnerContactPhone).text.toString()
        eChockingDispatchDetailsBean.shipInspectionContact = requireView().findViewById<EditText>(R.id.etxtShipInspectionContact).text.toString()
        eChockingDispatchDetailsBean.shipInspectionContactTel = requireView().findViewById<EditText>(R.id.etxtShipInspectionContactTel).text.toString()
        eChockingDispatchDetailsBean.requiredStartDate = requireView().findViewById<TextView>(R.id.txtRequiredStartDate).text.toString()

        // Empty strings are stored, not nulls, so a cleared slot is sent as "" for each field.
        eChockingDispatchDetailsBean.constructionWorkerCode = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode).text.toString()
        eChockingDispatchDetailsBean.constructionWorkers = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName).text.toString()
        eChockingDispatchDetailsBean.constructionWorkersTel = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode1).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName1).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel1).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode2).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName2).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel2).text.toString()
        
        eChockingDispatchDetailsBean.constructionApprenticeCode3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode3).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName3).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel3).text.toString()
        
        eChockingDispatchDetailsBean.constructionApprenticeCode4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode4).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName4).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel4).text.toString()
        
        // Posts to the same endpoint as upTemporaryDateDispatchList; only the checks and the toast
        // differ.
        val url = APIConstants.API_ECHOCKING_DISPATCH + "updateDispatchList"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", projectDetails.pro_Code)
        // The bean is wrapped in brackets, so the server receives a JSON array holding exactly one
        // dispatch.
        params.addParameter("jsonData", "[${GsonUtils.toJsonString(eChockingDispatchDetailsBean)}]")
        LogsUtils.longLog(TAG, " url = " + url)

        x.http().post(
            params,
            object :
                HttpResponseCallback<HttpResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                // Any response passed to onResponse counts as success here: the toast shows and
                // the page is popped.
                override fun onResponse(t: HttpResponse?) {
                    AppUtils.showToast(context, "提交成功")
                    (activity as MainFragmentActivity).prePage()
                }

            }
        )
    }

    /**
     * Same write-back and post as updateDispatchList but without any checks, so an empty device or
     * worker is saved as is.
     */
    private fun upTemporaryDateDispatchList() {
        val equipment = requireView().findViewById<Spinner>(R.id.spinnerConstructionEquipmentType)
        eChockingDispatchDetailsBean.constructionEquipmentType = equipment.selectedItem.toString()
        // The hard cast requires a ConstructionLocationBean selected in the spinner; with no
        // selection it throws instead of sending null.
        val location = (requireView().findViewById<Spinner>(R.id.spinnerConstructionLocation).selectedItem as ConstructionLocationBean)
        eChockingDispatchDetailsBean.constructionLocation = if (location.name == "请选择") null else location.name
        eChockingDispatchDetailsBean.constructionLocationCode = location.code
        eChockingDispatchDetailsBean.shipyardAiteContact = requireView().findViewById<EditText>(R.id.etxtShipyardContacts).text.toString()
        eChockingDispatchDetailsBean.onSiteContactTel = requireView().findViewById<EditText>(R.id.etxtShipyardContactTel).text.toString()
        eChockingDispatchDetailsBean.shipOwnerContact = requireView().findViewById<EditText>(R.id.etxtShipOwnerContact).text.toString()
        eChockingDispatchDetailsBean.shipOwnerContactPhone = requireView().findViewById<EditText>(R.id.etxtShipOwnerContactPhone).text.toString()
        eChockingDispatchDetailsBean.shipInspectionContact = requireView().findViewById<EditText>(R.id.etxtShipInspectionContact).text.toString()
        eChockingDispatchDetailsBean.shipInspectionContactTel = requireView().findViewById<EditText>(R.id.etxtShipInspectionContactTel).text.toString()
        eChockingDispatchDetailsBean.requiredStartDate = requireView().findViewById<TextView>(R.id.txtRequiredStartDate).text.toString()

        eChockingDispatchDetailsBean.constructionWorkerCode = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode).text.toString()
        eChockingDispatchDetailsBean.constructionWorkers = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName).text.toString()
        eChockingDispatchDetailsBean.constructionWorkersTel = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode1).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName1).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone1 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel1).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode2).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName2).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone2 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel2).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode3).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName3).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone3 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel3).text.toString()

        eChockingDispatchDetailsBean.constructionApprenticeCode4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersCode4).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticeName4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersName4).text.toString()
        eChockingDispatchDetailsBean.constructionApprenticePhone4 = requireView().findViewById<TextView>(R.id.txtConstructionWorkersTel4).text.toString()

        val url = APIConstants.API_ECHOCKING_DISPATCH + "updateDispatchList"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", projectDetails.pro_Code)
        params.addParameter("jsonData", "[${GsonUtils.toJsonString(eChockingDispatchDetailsBean)}]")
        LogsUtils.longLog(TAG, " url = " + url)

        x.http().post(
            params,
            object :
                HttpResponseCallback<HttpResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                override fun onResponse(t: HttpResponse?) {
                    AppUtils.showToast(context, "数据已保存")
                    (activity as MainFragmentActivity).prePage()
                }

            }
        )
    }
    /**
     * Deletes the current dispatch using the project code and the bean's dispatch code, then
     * leaves the page.
     */
    internal fun deleteDispatchList() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "deleteDispatchList"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("proCode", projectDetails.pro_Code)
        params.addParameter("PGCode", eChockingDispatchDetailsBean.dispatchCode)
        LogsUtils.longLog(TAG, " url = " + url)

        x.http().post(
            params,
            object :
                HttpResponseCallback<HttpResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                override fun onResponse(t: HttpResponse?) {
                    AppUtils.showToast(context, "删除成功")
                    (activity as MainFragmentActivity).prePage()
                }

            }
        )
    }

    /**
     * Sends the same delete request as deleteDispatchList but shows a different message. The
     * back-key handler calls it for a dispatch with no device chosen.
     */
    private fun deleteEmptyDispatchList() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "deleteDispatchList"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("proCode", projectDetails.pro_Code)
        params.addParameter("PGCode", eChockingDispatchDetailsBean.dispatchCode)
        LogsUtils.longLog(TAG, " url = " + url)

        x.http().post(
            params,
            object :
                HttpResponseCallback<HttpResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                override fun onResponse(t: HttpResponse?) {
                    // The toast says that dispatches with no device or main worker were removed,
                    // although the back-key caller only checks the device spinner.
                    AppUtils.showToast(context, "自动去除设备与主操为空的派工单")
                    (activity as MainFragmentActivity).prePage()
                }

            }
        )
    }

    /**
     * Installs the back-key handling each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // A view's OnKeyListener only receives key events while that view holds focus, so the root
        // is made focusable and given focus first.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Down events are consumed here, while up events return false so they continue through
        // normal dispatch.
        requireView().setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->
            if (keyEvent.action != KeyEvent.ACTION_DOWN) {
                // Handling only ACTION_DOWN stops one key press from running the delete or page
                // pop twice.
                return@OnKeyListener false
            }
            // Back is always consumed, and leaving the page is done by prePage in both branches.
            // Any other key returns false.
            if (i == KeyEvent.KEYCODE_BACK) {
                val equipment =
                    requireView().findViewById<Spinner>(R.id.spinnerConstructionEquipmentType)
                // Leaving with no device chosen, once the dispatch is loaded, deletes the whole
                // dispatch on the server, not just the local edits.
                if (equipment.selectedItemPosition <= 0 && ::eChockingDispatchDetailsBean.isInitialized) {
                    Toast.makeText(
                        activity,
                        "自动删除无效派工单",
                        Toast.LENGTH_SHORT
                    ).show()
                    deleteEmptyDispatchList()
                    return@OnKeyListener true
                } else {
                    (activity as MainFragmentActivity).prePage()
                    return@OnKeyListener true
                }
            }
            // Keys other than back are not handled here.
            false
        })
    }

    /**
     * Upload types sent as "Type", request codes for the shared picker, and the device names
     * offered by the equipment spinner.
     */
    companion object {
        const val TAG = "EChockingDetailsFragment"
        /**
         * Upload types: review chart 1, ITA 0, COA 2. onActivityResult maps request codes to these
         * values.
         */
        const val RETRIAL_CHART_TYPE = 1
        const val ITA_TYPE = 0
        const val COA_TYPE = 2
        /**
         * Request codes set on the shared picker; they only need to be distinct within this
         * fragment.
         */
        const val RETRIAL_CHART_REQUEST_CODE = 222
        const val ITA_REQUEST_CODE = 333
        const val COA_REQUEST_CODE = 444
        /**
         * Index 0 is the placeholder. Submit checks and the back-key delete treat spinner position
         * 0 as no device chosen, and stored types are matched against these exact strings.
         */
        val DEVICE_LIST = listOf(
            "请选择",
            "锚绞机",
            "LNG罐",
            "齿轮箱",
            "舵承",
            "舵机",
            "发电机",
            "艉管",
            "主机",
            "泥浆泵",
            "绞车",
            "其它"
        )
    }
}
