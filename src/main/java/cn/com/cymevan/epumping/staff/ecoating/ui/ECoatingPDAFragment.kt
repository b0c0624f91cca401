/*
 * Shows a form for one E-coating production data record for a project, in add mode (built from a
 * project code) or edit mode (built from an existing PDA). In add mode, initData fetches a check
 * record id from the server and may also get saved data to preload. The plan and four roller
 * fields are filled by opening list fragments with this fragment as target; their selections come
 * back through onActivityResult, keyed by request code, into pda and the views. On confirm,
 * insertDataCollection checks the form, copies the fields into pda, posts it, returns a result
 * bundle and goes back a page. The pda, ckRecId, proCode, isUpdate and mProductionOrderBean fields
 * hold the state that these steps share.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.ecoating.model.CoatingRollerData
import cn.com.cymevan.epumping.staff.ecoating.model.PDA
import cn.com.cymevan.epumping.staff.ecoating.response.GetCkRecIdResponse
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.CoatingInfoListFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProductionOrderListFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CoatingInfoBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterielBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProductionOrderBean
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.DensityUtil
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.StringUtils

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * E涂装  生产数据采集 页面
 */
class ECoatingPDAFragment : BaseFragment(R.layout.fragment_ecoating_pda) {

    /**
     * Sent with camera intents, picker arguments and every request; in edit mode onCreate replaces
     * it with the PDA's prjInfoCode.
     */
    private var proCode = "" //项目编号
    /**
     * Empty until the GetCkRecId response or the edit-mode PDA supplies it, so a camera opened
     * before then passes an empty OrderCode and rollers picked earlier carry an empty ckRecId.
     */
    private var ckRecId = "" //检查记录ID
    /**
     * Null in add mode until the server returns data or a picker or submit creates one with PDA();
     * every later write goes through this single object.
     */
    private var pda: PDA? = null //生产数据采集 Bean
    /**
     * Set only when a PDA argument arrives; it picks the button label, the Update or Insert
     * endpoint and whether the result bundle carries the PDA.
     */
    private var isUpdate = false //是否是修改数据

    /**
     * Set only by the production plan picker; when non-null at submit, its plan, material and coil
     * values overwrite those in pda.
     */
    private var mProductionOrderBean: ProductionOrderBean? = null //计划对象

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add mode reads only this string; edit mode overwrites it below.
        proCode = arguments?.getString("proCode", "").toString()
        // Null when the fragment came from getInstance(proCode), which keeps the fragment in add
        // mode.
        val pda = arguments?.getSerializable("PDA") as PDA?
        if (pda != null) {
            isUpdate = true
            ckRecId = pda.ckRecId
            // The project code stored in the record wins over any passed code, so pickers and
            // requests use the record's project.
            proCode = pda.prjInfoCode
            this.pda = pda
        }
    }

    /**
     * Sets the title bar text through the activity's builder each time the base class asks for a
     * title update.
     */
    override fun updateTitle() {
        MainFragmentActivity.Builder(MainFragmentActivity.getInstance()).let {
            it.setTitleTxt("生产数据采集")
            it.create().show()
        }
    }

    /**
     * Labels the button as edit or add, and fills the form when pda is already known, which
     * happens in edit mode.
     */
    override fun initView() {
        val btnConfirm = requireView().findViewById<Button>(R.id.btnConfirm)
        btnConfirm.text = if (isUpdate) "修改" else "立即添加"
        if (pda != null) {
            overloadUI()
        }
    }

    /**
     * Wires the six camera buttons, the plan picker, the four roller pickers and the confirm
     * button.
     */
    override fun initListener() {
        //摄像机
        requireView().findViewById<ImageView>(R.id.imgCamera).setOnClickListener {
            // Each camera button passes its own Source number, 1 to 6, plus a position label; ids
            // 1 to 3 are the top surface and 4 to 6 the bottom, matching the etxtUp and etxtDown
            // fields.
            goWaterCamera("1", "上表面操作端")
        }
        requireView().findViewById<ImageView>(R.id.imgCamera2).setOnClickListener {
            goWaterCamera("2", "上 中心")
        }
        requireView().findViewById<ImageView>(R.id.imgCamera3).setOnClickListener {
            goWaterCamera("3", "上表面驱动端")
        }
        requireView().findViewById<ImageView>(R.id.imgCamera4).setOnClickListener {
            goWaterCamera("4", "下表面操作端")
        }
        requireView().findViewById<ImageView>(R.id.imgCamera5).setOnClickListener {
            goWaterCamera("5", "下 中心")
        }
        requireView().findViewById<ImageView>(R.id.imgCamera6).setOnClickListener {
            goWaterCamera("6", "下表面驱动端")
        }
        //生产计划
        requireView().findViewById<TextView>(R.id.txtProOrder).setOnClickListener {
            // isRequest and setTargetFragment let the list return the picked ProductionOrderBean
            // to onActivityResult under PRO_ORDER_REQUEST_CODE.
            val fragment = ProductionOrderListFragment()
            fragment.arguments = Bundle().apply {
                putString("proCode", proCode)
                putBoolean("isRequest", true)
            }
            fragment.setTargetFragment(this@ECoatingPDAFragment, PRO_ORDER_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        //喷涂胶粘带
        requireView().findViewById<TextView>(R.id.txtTPUR).setOnClickListener {
            // The paiType and request code pairs go: TPUR uses type 3 with ROLLERS3, TAPR type 1
            // with ROLLERS1, BAPR type 2 with ROLLERS2 and BPUR type 4 with ROLLERS4;
            // setRollerData keeps the same mapping.
            val fragment = CoatingInfoListFragment()
            fragment.arguments = Bundle().apply {
                putString("proCode", proCode)
                putString("paiType", "3")
                putBoolean("isRequest", true)
            }
            fragment.setTargetFragment(this@ECoatingPDAFragment, ROLLERS3_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        //胶水辊表
        requireView().findViewById<TextView>(R.id.txtTAPR).setOnClickListener {
            val fragment = CoatingInfoListFragment()
            fragment.arguments = Bundle().apply {
                putString("proCode", proCode)
                putString("paiType", "1")
                putBoolean("isRequest", true)
            }
            fragment.setTargetFragment(this@ECoatingPDAFragment, ROLLERS1_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        //胶水辊底
        requireView().findViewById<TextView>(R.id.txtBAPR).setOnClickListener {
            val fragment = CoatingInfoListFragment()
            fragment.arguments = Bundle().apply {
                putString("proCode", proCode)
                putString("paiType", "2")
                putBoolean("isRequest", true)
            }
            fragment.setTargetFragment(this@ECoatingPDAFragment, ROLLERS2_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        //底面喷涂辊筒
        requireView().findViewById<TextView>(R.id.txtBPUR).setOnClickListener {
            val fragment = CoatingInfoListFragment()
            fragment.arguments = Bundle().apply {
                putString("proCode", proCode)
                putString("paiType", "4")
                putBoolean("isRequest", true)
            }
            fragment.setTargetFragment(this@ECoatingPDAFragment, ROLLERS4_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        //立即添加
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // All validation and the choice of insert or update happen inside
            // insertDataCollection.
            insertDataCollection()
        }
    }

    /**
     * Only add mode needs a fetch; in edit mode ckRecId already came from the PDA in onCreate.
     */
    override fun initData() {
        if (pda == null) {
            getCkRecId()
        }
    }

    /**
     * 调用摄像机
     */
    private fun goWaterCamera(source: String, typeName: String) {
        // Opens CameraActivity with the project code and the check record id as OrderCode, so
        // photos are linked to this record; state marks the caller as this page.
        val email = Intent(MainFragmentActivity.getInstance(), CameraActivity::class.java)
        email.putExtra("proid", proCode)
        email.putExtra("OrderCode", ckRecId)
        email.putExtra("state", "eCoatingPDACamera")
        email.putExtra("TypeCode", "")
        email.putExtra("TypeName", typeName)
        email.putExtra("Source", source)
        email.putExtra("wypicNo", "wxq")
        email.putExtra("ImageTypeHo", "")
        startActivity(email)
    }

    /**
     * 获取 项目检查记录ID
     */
    private fun getCkRecId() {
        // Posts token and proCode; the response gives the check record id and, when present,
        // record data for this project, which is then shown. isUpdate is left unchanged.
        val url = APIConstants.DATA_COLLECTION + "GetCkRecId"
        RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("proCode", proCode)
            LogsUtils.e("GetCkRecId", "$url proCode=$proCode")
            x.http().post(this, object : HttpResponseCallback<GetCkRecIdResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
                override fun onResponse(t: GetCkRecIdResponse?) {
                    // A null response or null value returns early, so ckRecId stays empty and pda
                    // stays null.
                    t?.value ?: return
                    ckRecId = t.value!!.checkId
                    pda = t.value!!.data
                    if (pda != null) {
                        overloadUI()
                    }
                }
            })
        }
    }

    /**
     * 重载UI
     */
    private fun overloadUI() {
        // Copies pda into the views; called from initView in edit mode and after GetCkRecId
        // returns data.
        if (pda == null) {
            return
        }
        // 生产计划
        requireView().findViewById<TextView>(R.id.txtProOrder).text = pda?.proOrderCode
        // 计划产量
        requireView().findViewById<TextView>(R.id.txtProPlan).text = pda?.proPlan.toString()
        // 上表面操作端
        requireView().findViewById<EditText>(R.id.etxtUp1).setText(pda?.up1)
        // 上 中心
        requireView().findViewById<EditText>(R.id.etxtUp2).setText(pda?.up2)
        // 上表面驱动端
        requireView().findViewById<EditText>(R.id.etxtUp3).setText(pda?.up3)
        // 下表面操作端
        requireView().findViewById<EditText>(R.id.etxtDown1).setText(pda?.down1)
        // 下 中心
        requireView().findViewById<EditText>(R.id.etxtDown2).setText(pda?.down2)
        // 下表面驱动端
        requireView().findViewById<EditText>(R.id.etxtDown3).setText(pda?.down3)
        // 钢卷(长 * 宽 * 厚度)
        requireView().findViewById<TextView>(R.id.txtSteelCoil).text =
                "${pda?.steelCoilLength}*${pda?.steelCoilWidth}*${pda?.steelCoilNess}"
        // 涂胶方向
        if (1 == pda?.daubDirection) {
            // The direction codes are 1 and 2; any other value leaves both buttons unchecked, so
            // submit then asks for a choice.
            requireView().findViewById<RadioButton>(R.id.rdoDaubDirection1).isChecked = true
        } else if (2 == pda?.daubDirection) {
            requireView().findViewById<RadioButton>(R.id.rdoDaubDirection2).isChecked = true
        }
        // 线速比
        if (pda?.speedRatio!! > 0)
            // Each numeric field is filled only when above zero, so a zero value leaves the box
            // empty and submit validation demands input; for example speedRatio 1.2 shows "1.2",
            // while 0.0 shows nothing.
            requireView().findViewById<EditText>(R.id.etxtSpeedRatio).setText(pda?.speedRatio.toString())
        // 辊前间距 自动：上
        if (pda?.rollerPreUp!! > 0)
            // Same zero rule; this box is the upper (automatic) roller gap.
            requireView().findViewById<EditText>(R.id.etxtRollerPreUp).setText(pda?.rollerPreUp.toString()) //自动：上
        // 辊前间距 人工：下
        if (pda?.rollerPreDown!! > 0)
            // Same zero rule; this box is the lower (manual) roller gap.
            requireView().findViewById<EditText>(R.id.etxtRollerPreDown).setText(pda?.rollerPreDown.toString()) //人工：下
        // 板面温度
        if (pda?.plankTemp!! > 0)
            // Same zero rule for the plate surface temperature.
            requireView().findViewById<EditText>(R.id.etxtPlankTemp).setText(pda?.plankTemp.toString())
        // 烤箱温度
        if (pda?.oastTemp!! > 0)
            // Same zero rule for the oven temperature.
            requireView().findViewById<EditText>(R.id.etxtOastTemp).setText(pda?.oastTemp.toString())
        // 炉膛风压
        if (pda?.stoveWindPre!! > 0)
            // Same zero rule for the furnace wind pressure.
            requireView().findViewById<EditText>(R.id.etxtStoveWindPre).setText(pda?.stoveWindPre.toString())
        // 喷涂胶粘带
        requireView().findViewById<TextView>(R.id.txtTPUR).text = pda?.TPUR?.paiCode
        // 胶水辊表
        requireView().findViewById<TextView>(R.id.txtTAPR).text = pda?.TAPR?.paiCode
        // 胶水辊底
        requireView().findViewById<TextView>(R.id.txtBAPR).text = pda?.BAPR?.paiCode
        // 底面喷涂辊筒
        requireView().findViewById<TextView>(R.id.txtBPUR).text = pda?.BPUR?.paiCode
        // 生产线类型
        if (1 == pda?.proLineType) {
            // Line types map 1, 2 and 3 to the three buttons; the same codes are written back in
            // insertDataCollection.
            requireView().findViewById<RadioButton>(R.id.rdoProLineType1).isChecked = true
        } else if (2 == pda?.proLineType) {
            // Line type code 2.
            requireView().findViewById<RadioButton>(R.id.rdoProLineType2).isChecked = true
        } else if (3 == pda?.proLineType) {
            // Line type code 3; any other code leaves the group unchecked.
            requireView().findViewById<RadioButton>(R.id.rdoProLineType3).isChecked = true
        }
    }

    /**
     * The request code identifies which picker returned; the plan and roller branches skip a null
     * intent.
     */
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, data)
        // A plan was picked: the plan is kept in mProductionOrderBean and the plan, yield and coil
        // views are refreshed, while pda's plan fields are only updated at submit.
        if (PRO_ORDER_REQUEST_CODE == requestCode && null != data) {
            if (pda == null) {
                pda = PDA()
            }
            //生产计划
            this.mProductionOrderBean = data?.extras?.getSerializable("ProductionOrderBean") as ProductionOrderBean
            //上次反燃实际产量
            if (StringUtils.isNotEmpty(pda?.proOrderId) &&
                    this.mProductionOrderBean?.ProPlanId != pda?.proOrderId) {
                // A record that already had a plan and now gets a different one asks for the
                // actual yield of the old plan; for example stored id "12" and picked ProPlanId
                // "15" opens the dialog for "12". pda.proOrderId is not changed here, so a second
                // pick before submit still compares against the old id.
                pda?.proOrderId?.let { showInputDialog(it) }
            }
            // 生产计划
            requireView().findViewById<TextView>(R.id.txtProOrder).text = this.mProductionOrderBean?.ProOrderCode
            // 计划产量
            requireView().findViewById<TextView>(R.id.txtProPlan).text = this.mProductionOrderBean?.PlanYield
            // 钢卷(长 * 宽 * 厚度)
            requireView().findViewById<TextView>(R.id.txtSteelCoil).text = "${this.mProductionOrderBean?.SteelCoilLength}*${this.mProductionOrderBean?.SteelCoilWidth}*${this.mProductionOrderBean?.SteelCoilNess}"
        }
        // Stores the picked material code and name in pda; at submit a picked production plan
        // overwrites both with its own material.
        if (MATERIEL_REQUEST_CODE == requestCode) {
            if (pda == null) {
                pda = PDA()
            }
            //使用材料
            val materielBean = data?.extras?.getSerializable("Materiel") as MaterielBean
            pda?.materialInfoId = materielBean.AccessoriesCode
            pda?.materialInfoName = materielBean.Name
        }
        // Any of the four roller pickers with a result goes to setRollerData.
        if ((ROLLERS1_REQUEST_CODE == requestCode || ROLLERS2_REQUEST_CODE == requestCode ||
                        ROLLERS3_REQUEST_CODE == requestCode || ROLLERS4_REQUEST_CODE == requestCode) &&
                null != data) {
            // The request code tells setRollerData which roller slot to fill.
            setRollerData(requestCode, data)
        }
    }

    //辊筒数据
    private fun setRollerData(requestCode: Int, data: Intent) {
        // A record can start with a roller pick, so pda may need to be created here.
        if (pda == null) {
            pda = PDA()
        }
        val coatingInfoBean = data.extras?.getSerializable("CoatingInfoBean") as CoatingInfoBean
        // Builds a new roller object stamped with the current ckRecId, copying code, type,
        // diameter, length, roughness and hardness from the picked item.
        val rollerData = CoatingRollerData()
        rollerData.ckRecId = ckRecId
        rollerData.paiCode = coatingInfoBean.PaiCode
        rollerData.paiType = coatingInfoBean.PaiType
        rollerData.paiDiameter = coatingInfoBean.PaiDiameter
        rollerData.paiLength = coatingInfoBean.PaiLength
        rollerData.roughness = coatingInfoBean.Roughness
        rollerData.hardness = coatingInfoBean.Hardness

        // Replaces the whole slot for that position and shows its code, which is the text that
        // submit validation checks.
        when (requestCode) {
            ROLLERS1_REQUEST_CODE -> {
                pda?.TAPR = rollerData
                requireView().findViewById<TextView>(R.id.txtTAPR).text = coatingInfoBean.PaiCode
            }
            ROLLERS2_REQUEST_CODE -> {
                pda?.BAPR = rollerData
                requireView().findViewById<TextView>(R.id.txtBAPR).text = coatingInfoBean.PaiCode
            }
            ROLLERS3_REQUEST_CODE -> {
                pda?.TPUR = rollerData
                requireView().findViewById<TextView>(R.id.txtTPUR).text = coatingInfoBean.PaiCode
            }
            ROLLERS4_REQUEST_CODE -> {
                pda?.BPUR = rollerData
                requireView().findViewById<TextView>(R.id.txtBPUR).text = coatingInfoBean.PaiCode
            }
        }
    }

    /**
     * 添加 E涂装生产数据采集
     */
    private fun insertDataCollection() {
        // Every required text must be non-empty and both radio groups must have a checked button
        // (id -1 means none); otherwise a toast asks for a complete form and nothing is sent.
        if (requireView().findViewById<TextView>(R.id.txtProOrder).text.isEmpty() ||
                requireView().findViewById<TextView>(R.id.txtProPlan).text.isEmpty() ||
                requireView().findViewById<RadioGroup>(R.id.rdgDaubDirection).checkedRadioButtonId == -1 ||
                requireView().findViewById<EditText>(R.id.etxtSpeedRatio).text.isEmpty() ||
                requireView().findViewById<EditText>(R.id.etxtOastTemp).text.isEmpty() ||
                requireView().findViewById<EditText>(R.id.etxtStoveWindPre).text.isEmpty() ||
                requireView().findViewById<EditText>(R.id.etxtPlankTemp).text.isEmpty() ||
                requireView().findViewById<TextView>(R.id.txtTPUR).text.isEmpty() ||
                requireView().findViewById<TextView>(R.id.txtTAPR).text.isEmpty() ||
                requireView().findViewById<TextView>(R.id.txtBAPR).text.isEmpty() ||
                requireView().findViewById<TextView>(R.id.txtBPUR).text.isEmpty() ||
                requireView().findViewById<EditText>(R.id.etxtRollerPreUp).text.isEmpty() ||
                requireView().findViewById<EditText>(R.id.etxtRollerPreDown).text.isEmpty() ||
                requireView().findViewById<RadioGroup>(R.id.rdgProLineType).checkedRadioButtonId == -1) {
            toast("请填写完整")
            return
        }

        // The six up and down fields are required as a group: a single non-empty one is enough to
        // pass.
        if (requireView().findViewById<EditText>(R.id.etxtUp1).text.isEmpty() &&
                requireView().findViewById<EditText>(R.id.etxtUp2).text.isEmpty() &&
                requireView().findViewById<EditText>(R.id.etxtUp3).text.isEmpty() &&
                requireView().findViewById<EditText>(R.id.etxtDown1).text.isEmpty() &&
                requireView().findViewById<EditText>(R.id.etxtDown2).text.isEmpty() &&
                requireView().findViewById<EditText>(R.id.etxtDown3).text.isEmpty()) {
            toast("请填写完整")
            return
        }

        // Creates pda if no load or picker has created it yet.
        if (pda == null) {
            pda = PDA()
        }
        // Only a plan picked on this page overwrites the plan, material and coil values; otherwise
        // the loaded ones are kept.
        if (null != mProductionOrderBean) {
            pda?.proOrderId = mProductionOrderBean?.ProPlanId.toString() //生产计划ID
            pda?.proOrderCode = mProductionOrderBean?.ProOrderCode.toString()  // 生产计划编号
            pda?.materialInfoId = mProductionOrderBean?.EctMaterialId.toString() // 使用材料ID
            pda?.materialInfoName = mProductionOrderBean?.EctMaterials.toString() // 使用材料名称
            // An empty coil string becomes 0f; for example length "1250" gives 1250.0 and "" gives
            // 0.0.
            pda?.steelCoilLength = mProductionOrderBean?.SteelCoilLength?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f // 钢卷长度
            pda?.steelCoilWidth = mProductionOrderBean?.SteelCoilWidth?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f // 钢卷宽度
            pda?.steelCoilNess = mProductionOrderBean?.SteelCoilNess?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f // 钢卷厚度
        }
        pda?.prjInfoCode = proCode //项目编号
        pda?.ckRecId = ckRecId //项目检查记录ID
        // The parsed text comes from either the loaded proPlan or the plan's PlanYield; the check
        // above makes sure it is non-empty.
        pda?.proPlan = requireView().findViewById<TextView>(R.id.txtProPlan).text.toString().toFloat() // 计划产量
        pda?.up1 = requireView().findViewById<EditText>(R.id.etxtUp1).text.toString()
        pda?.up2 = requireView().findViewById<EditText>(R.id.etxtUp2).text.toString()
        pda?.up3 = requireView().findViewById<EditText>(R.id.etxtUp3).text.toString()
        pda?.down1 = requireView().findViewById<EditText>(R.id.etxtDown1).text.toString()
        pda?.down2 = requireView().findViewById<EditText>(R.id.etxtDown2).text.toString()
        pda?.down3 = requireView().findViewById<EditText>(R.id.etxtDown3).text.toString()
        //涂胶方向
        val daubDirection = requireView().findViewById<RadioGroup>(R.id.rdgDaubDirection).checkedRadioButtonId
        // Any checked button other than the first one is stored as 2.
        pda?.daubDirection = if (daubDirection == R.id.rdoDaubDirection1) 1 else 2 //涂胶方向
        pda?.speedRatio = requireView().findViewById<EditText>(R.id.etxtSpeedRatio).text.toString().toFloat() //线速比
        pda?.oastTemp = requireView().findViewById<EditText>(R.id.etxtOastTemp).text.toString().toFloat() //烤箱温度
        pda?.stoveWindPre = requireView().findViewById<EditText>(R.id.etxtStoveWindPre).text.toString().toFloat() //烤箱风压
        pda?.plankTemp = requireView().findViewById<EditText>(R.id.etxtPlankTemp).text.toString().toFloat() //板面温度
        pda?.rollerPreUp = requireView().findViewById<EditText>(R.id.etxtRollerPreUp).text.toString().toFloat() //辊前间距 自动：上
        pda?.rollerPreDown = requireView().findViewById<EditText>(R.id.etxtRollerPreDown).text.toString().toFloat() //辊前间距 人工：下
        //生产线类型
        val proLineType = requireView().findViewById<RadioGroup>(R.id.rdgProLineType).checkedRadioButtonId
        // Maps the checked button to 1, 2 or 3; 0 only if the checked id matches none of the
        // three.
        pda?.proLineType = when (proLineType) {
            R.id.rdoProLineType1 -> 1
            R.id.rdoProLineType2 -> 2
            R.id.rdoProLineType3 -> 3
            else -> 0
        }
        // Location comes from the shared Constants values; an empty address is sent as "".
        pda?.GPSLongitude = Constants.LONGITUDE.toFloat()
        pda?.GPSLatitude = Constants.LATITUDE.toFloat()
        pda?.GPSPosition = if (StringUtils.isEmpty(Constants.ADDRESS)) "" else Constants.ADDRESS

        // The endpoint depends only on isUpdate, so a record preloaded by GetCkRecId in add mode
        // is still sent to InsertDataCollection.
        val url = if (isUpdate) {
            APIConstants.DATA_COLLECTION + "UpdateDataCollection"
        } else {
            APIConstants.DATA_COLLECTION + "InsertDataCollection"
        }
        RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            // The record is sent as a JSON array with a single element, the serialized pda.
            addParameter("json", "[${GsonUtils.toJsonString(pda)}]")

            LogsUtils.e("InsertDataCollection", url)
            LogsUtils.e("InsertDataCollection", "[${GsonUtils.toJsonString(pda)}]")

            // The callback does not inspect the response; when onResponse runs, it reports
            // success, sends the result to the target and goes back.
            x.http().post(this, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
                override fun onResponse(t: HttpResponse?) {
                    val bundle = Bundle()
                    if (isUpdate) {
                        toast("修改完成")
                        // Only an edit returns the updated PDA so the caller can refresh its copy;
                        // an add returns an empty bundle.
                        bundle.putSerializable("PDA", pda)
                    } else {
                        toast("添加完成")
                    }
                    sendResult(bundle)
                    MainFragmentActivity.getInstance().prePage()
                }
            })
        }
    }

    /**
     * 输入框
     */
    private fun showInputDialog(poroPlanId: String) {
        // Builds a vertical layout holding one EditText, with left and right margins converted
        // from 16 and 24 dp to pixels.
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(DensityUtil.dip2px(requireContext(), 16f), 0, DensityUtil.dip2px(requireContext(), 24f), 0)

        // The field is added to the layout here, so the layout is set up before it goes to setView
        // below.
        val inputServer = EditText(requireContext()).apply {
            isFocusable = true
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            layout.addView(this, layoutParams)
        }

        // The dialog cannot be dismissed by back or by touching outside; Cancel closes it with no
        // request, and OK sends the entered text, even if empty.
        AlertDialog.Builder(requireContext()).apply {
            setTitle("输入实际产量！")
            setMessage("输入上次工作材料实际用量")
            setView(layout)
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                val practicalYield = inputServer.text.toString()
                updatePlan(poroPlanId, practicalYield)
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * Plan_Update
     */
    private fun updatePlan(poroPlanId: String, practicalYield: String) {
        // Posts the old plan id and its actual yield to Plan_Update; onResponse does nothing, and
        // this callback passes no loading fragment.
        val url = APIConstants.ECOATING_ECT + "Plan_Update"
        RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("poroPlanId", poroPlanId)
            addParameter("practicalYield", practicalYield)
            x.http().post(this, object : HttpResponseCallback<HttpResponse>(requireContext()) {
                override fun onResponse(t: HttpResponse?) {}
            })
        }
    }

    /**
     * The distinct request codes tell onActivityResult which picker returned.
     */
    companion object {
        private const val PRO_ORDER_REQUEST_CODE = 3220
        private const val MATERIEL_REQUEST_CODE = 3221
        private const val ROLLERS1_REQUEST_CODE = 3222
        private const val ROLLERS2_REQUEST_CODE = 3223
        private const val ROLLERS3_REQUEST_CODE = 3224
        private const val ROLLERS4_REQUEST_CODE = 3225

        /**
         * Add-mode factory: only the project code is passed, so onCreate leaves isUpdate false and
         * initData fetches the check record id.
         */
        fun getInstance(proCode: String): ECoatingPDAFragment {
            val bundle = Bundle()
            bundle.putString("proCode", proCode)
            return ECoatingPDAFragment().apply { arguments = bundle }
        }

        /**
         * Edit-mode factory: the PDA supplies ckRecId and project code and sets isUpdate, so
         * submit uses the update endpoint.
         */
        fun getInstance(pda: PDA): ECoatingPDAFragment {
            val bundle = Bundle()
            bundle.putSerializable("PDA", pda)
            return ECoatingPDAFragment().apply { arguments = bundle }
        }
    }
}
