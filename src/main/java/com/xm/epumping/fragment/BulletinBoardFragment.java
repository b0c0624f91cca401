/*
 * Lays out a personnel board as a grid of cards, five per row, sized so that eight rows fill the
 * width and height passed in the arguments. init reads that size and the WorkingPersonnelBean list
 * from the arguments and inflates one card per person. Each card is coloured by status, shows a
 * masked name, is placed by its index and routes on tap to the main fragment activity with that
 * person's code and name. getInstance(bundle) supplies these arguments, and init reads width,
 * height and mList without null checks.
 */
package com.xm.epumping.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.utils.StringUtils;
import com.xm.epumping.R;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.module.bean.WorkingPersonnelBean;

import java.util.List;

public class BulletinBoardFragment extends BaseFragment {

    private static final String TAG = "BulletinBoardFragment";

    /**
     * This margin in pixels is applied on every side of each card, and the cell-size formulas
     * below subtract it.
     */
    private static final int MARGIN_SPACE = 3;

    GridLayout gridLayout;

    List<WorkingPersonnelBean> mList;

    public static BulletinBoardFragment getInstance(Bundle bundle) {
        BulletinBoardFragment fragment = new BulletinBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tv_fragment_bulletin_board, container, false);
        init(root);
        return root;
    }

    private void init(View root) {
        int width = getArguments().getInt("width");
        int height = getArguments().getInt("height");
        mList = (List<WorkingPersonnelBean>) getArguments().getSerializable("mList");

        gridLayout = (GridLayout) root.findViewById(R.id.gridLayout);

        // Cards are appended on each call, so init depends on getting a freshly inflated root
        // every time onCreateView runs.
        for (int i = 0; i < mList.size(); i++) {
            final WorkingPersonnelBean item = mList.get(i);

            // The card is inflated without a parent; its layout params come from the addView call
            // below.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.tv_bulletin_board, null);
            CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            AppCompatTextView txtPsnCode = (AppCompatTextView) itemView.findViewById(R.id.txtPsnCode);
            AppCompatTextView txtProCode = (AppCompatTextView) itemView.findViewById(R.id.txtProCode);
            AppCompatTextView txtPsnName = (AppCompatTextView) itemView.findViewById(R.id.txtPsnName);
            AppCompatTextView txtWorkingHoursToday = (AppCompatTextView) itemView.findViewById(R.id.txtWorkingHoursToday);
            AppCompatTextView txtWorkingHoursMonth = (AppCompatTextView) itemView.findViewById(R.id.txtWorkingHoursMonth);

            // Statuses 0, 1 and 2 each pick a colour; any other value keeps the card's layout
            // default.
            if(item.psn_Status == 0) {
                cardView.setCardBackgroundColor(Color.parseColor("#5fb878"));
            } else if (item.psn_Status == 1) {
                cardView.setCardBackgroundColor(Color.parseColor("#9B9B9B"));
            } else if (item.psn_Status == 2) {
                cardView.setCardBackgroundColor(Color.parseColor("#ffb800"));
            }

            txtPsnCode.setText(item.psn_Code);
            txtProCode.setText(item.pro_Code);

            // show only the first and last character of the name
            String psn_Name = item.psn_Name;
            // Example: a five-character name keeps its first and last characters with one asterisk
            // between them, giving three characters, and a one-character name "A" becomes "A*A".
            if(StringUtils.isNotEmpty(psn_Name)) {
                psn_Name = psn_Name.charAt(0) + "*" + psn_Name.charAt(psn_Name.length() - 1);
            }
            txtPsnName.setText(psn_Name);

            // Concatenating with an empty string makes the value text, so it is shown as digits
            // and never taken as a resource id by the int overload of setText.
            txtWorkingHoursToday.setText(item.psn_WorkingHoursToday + "");
            txtWorkingHoursMonth.setText(item.psn_WorkingHoursMonth + "");

            // Converts the index to a row and column, five per row: item 7 goes to row 1, column
            // 2.
            GridLayout.Spec rowSpec = GridLayout.spec(i / 5);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 5);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.leftMargin = MARGIN_SPACE;
            layoutParams.topMargin = MARGIN_SPACE;
            layoutParams.rightMargin = MARGIN_SPACE;
            layoutParams.bottomMargin = MARGIN_SPACE;
            // Each row loses 3 + 3 px of margin, so eight rows lose 48 px; each column loses 6 px,
            // so five columns lose 30 px. For a 1920 by 1080 area this gives cells 378 px wide and
            // 129 px high. Items after the 40th start a ninth row, outside that height.
            layoutParams.height = (height - 48) / 8;
            layoutParams.width = (width - 30) / 5;

            gridLayout.addView(itemView, layoutParams);

            // The listener captures the final item, so each card routes with its own person. The
            // name sent is the unmasked psn_Name, not the masked text shown on the card.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_A_ROUTE", true);
                    bundle.putInt("RESULT_CODE", 201);
                    bundle.putString("PSN_CODE", item.psn_Code);
                    bundle.putString("PSN_NAME", item.psn_Name);
                    ARouter.getInstance().build("/app/MainFragmentActivity").with(bundle).navigation();
                }
            });

        }

    }

}
