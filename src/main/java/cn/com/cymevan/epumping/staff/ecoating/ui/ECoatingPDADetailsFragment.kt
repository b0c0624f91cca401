/*
 * Shows one paint-coating PDA record read-only and lets the user open it for editing. The record
 * arrives as a serialized "PDA" argument built by getInstance and is read in onCreate; initView
 * and every returned edit both fill the labels through overloadUI. Tapping the modify icon opens
 * ECoatingPDAFragment with this fragment as target under request code 307. When that result comes
 * back, the record is replaced, the labels are redrawn and isUpdate is set. Leaving through the
 * back or left app-bar button then sends a result to whoever opened this screen.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui

import android.content.Intent
import android.os.Bundle
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.ecoating.model.PDA
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import com.selvenor.app.BaseFragment
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil
import kotlinx.android.synthetic.main.fragment_ecoating_pda_details.*

/**
 * 涂装PDA采集详情
 */

class ECoatingPDADetailsFragment : BaseFragment(R.layout.fragment_ecoating_pda_details) {
    private var pda = PDA()
    // Becomes true only after an edit result arrives; it decides whether leaving this screen
    // notifies the opener.
    private var isUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default empty PDA with the record that getInstance stored under the same
        // "PDA" key.
        pda = arguments?.getSerializable("PDA") as PDA
    }

    override fun initData() {
    }

    override fun initListener() {
        imageModify.setOnClickListener {
            val fragment = ECoatingPDAFragment.getInstance(pda)
            // Registering this fragment as target with REFRESH_REQUEST_CODE routes the editor's
            // result to onActivityResult below, which matches on that code.
            fragment.setTargetFragment(this@ECoatingPDADetailsFragment, REFRESH_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
    }

    override fun initView() {
        overloadUI()
    }

    private fun overloadUI() {
        txtMaterial.text = pda.materialInfoName
        txtProOrder.text = pda.proOrderCode
        txtUp1.text = pda.up1
        txtUp2.text = pda.up2
        txtUp3.text = pda.up3
        txtDown1.text = pda.down1
        txtDown2.text = pda.down2
        txtDown3.text = pda.down3
        txtOastTemp.text = pda.oastTemp.toString()
        txtPlankTemp.text = pda.plankTemp.toString()
        txtTPUR.text = pda.TPUR?.paiCode
        txtTAPR.text = pda.TAPR?.paiCode
        txtBAPR.text = pda.BAPR?.paiCode
        txtBPUR.text = pda.BPUR?.paiCode
        txtRollerPreUp.text = pda.rollerPreUp.toString()
        txtRollerPreDown.text = pda.rollerPreDown.toString()
        // Shows the last editor, or the creator when updateBy is empty, as for a record never
        // edited.
        txtUpdateBy.text = if (StringUtils.isEmpty(pda.updateBy)) pda.createBy else pda.updateBy
        // Uses the same update-else-create fallback for the time, converting it from the full
        // millisecond timestamp pattern to a shorter year-to-minute display pattern.
        txtUpdateTime.text = TimeUtil.formatInterTransformation(if (StringUtils.isEmpty(pda.updateTime)) pda.createTime else pda.updateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS, TimeUtil.YYYY__MM__DD_HH_MM)
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
        builder.setTitleTxt("采集信息")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onBackClick(): Boolean {
                // The empty Bundle carries no data; it only signals that the record was changed
                // here.
                if (isUpdate) sendResult(Bundle())
                return super.onBackClick()
            }

            override fun onBtnLeftClick(): Boolean {
                if (isUpdate) sendResult(Bundle())
                return super.onBtnLeftClick()
            }
        })
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        // Results under any other request code are ignored.
        if (REFRESH_REQUEST_CODE == requestCode) {
            isUpdate = true
            // Takes the edited record from the result extras and replaces the whole held record,
            // so the later redraw shows the saved values.
            pda = resultData?.extras?.getSerializable("PDA") as PDA
            overloadUI()
        }
    }

    companion object {
        private const val REFRESH_REQUEST_CODE = 307
        fun getInstance(pda: PDA): ECoatingPDADetailsFragment {
            val bundle = Bundle()
            bundle.putSerializable("PDA", pda)
            val fragment = ECoatingPDADetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
