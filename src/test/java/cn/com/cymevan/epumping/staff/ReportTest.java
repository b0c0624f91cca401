package cn.com.cymevan.epumping.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportListsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J1 (sent and received work reports, my report score) and J2's check of an empty report. */
public class ReportTest extends AppTestBase {
    @Test
    public void reportListShowsMySentReportsMyScoreAndTheReportsSentToMe() {
        openReports();
        ListView list = activity.findViewById(R.id.ReportList);
        waitFor(() -> rows(list) == 1 && text(R.id.TheMonthReportScore).length() > 0);
        assertEquals("1001", ((ReportListsBean) list.getAdapter().getItem(0)).psnCode);
        assertEquals("86分", text(R.id.TheMonthReportScore));
        assertEquals("第2名", text(R.id.TheMonthReportGrade));
        assertEquals("(并列2人)", text(R.id.TheMRTiedPerson));
        assertTrue(screenText().contains("04  施工日报"));
        click(R.id.myrevReport);
        waitFor(() -> rows(list) == 1 && "李娜".equals(((ReportListsBean) list.getAdapter().getItem(0)).psnName));
        String last = requests("getWorkReportPage").get(requests("getWorkReportPage").size() - 1);
        assertTrue(last, last.contains("Type=1"));
        assertTrue(screenText().contains("项目日报"));
    }

    @Test
    public void anEmptyReportIsRefusedBeforeAnythingIsSent() {
        openReports();
        click(R.id.txtRight);
        waitFor(() -> dialogText().contains("本月总分：86分"));
        waitFor(() -> text(R.id.WreportObject).contains("李娜") && !requests("getTemplateReport").isEmpty());
        for (int i = 0; i < 5; i++) {
            idle();
            pause(50);
        }
        click(R.id.submitReport);
        assertEquals("完成工作不能为空!", toast());
        assertTrue(requests("insertWorkReport_New").isEmpty());
    }

    private void openReports() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡") && Constants.USER.getcPsn_Num() != null);
        tapMenu("工作汇报");
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
