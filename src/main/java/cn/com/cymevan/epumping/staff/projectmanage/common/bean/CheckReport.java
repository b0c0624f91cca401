/*
 * Carries one report result: an int state, an error message, an error code, and a Value holding
 * the report's details. Value is a non-static inner class whose private fields are reached only
 * through get/set pairs. Its strings hold codes, names, dates and free text unparsed, its booleans
 * hold checklist items, and its ints hold counts, a conclusion and a state. No method here
 * validates or converts anything, so each getter returns exactly what its setter last stored, or
 * the field's default value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class CheckReport {

    /**
     * Outer status as a plain int, 0 until set. It is separate from the State field inside Value.
     */
    private int state;
    /**
     * Null until set. The class links none of state, errMsg and errCode, so callers must keep them
     * consistent.
     */
    private String errMsg;
    /**
     * The report payload, null until setValue is called; chained calls such as
     * getValue().getPro_Code() need a null check first.
     */
    private Value value;
    /**
     * Kept as a String, unlike the int state, so it is compared as text.
     */
    private String errCode;

    /**
     * Stores any int as given, with no range check.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Passing null is accepted and makes getValue return null again.
     */
    public void setValue(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * Non-static inner class: each Value holds a reference to an enclosing CheckReport, so it must
     * be created as report.new Value(), not new CheckReport.Value().
     */
    public class Value {

        /**
         * Int record id, 0 when unset. It is distinct from the String Code field below.
         */
        private int ID;
        private String Code;
        private String pro_Code;
        private String pro_Name;
        private String pro_ManagerName;
        private String pro_ManagerCode;
        private String pro_ConstructionName;
        private String pro_ConstructionCode;
        /**
         * DateOfEntry, CheckDate and CreateTime are kept as raw strings. Nothing here parses or
         * checks their format, so comparing them as dates requires parsing first.
         */
        private String DateOfEntry;
        private String CheckDate;
        private String ReporterCode;
        private String ReporterName;
        /**
         * Pairs with CheckerName. The accessors below use this exact spelling, so a rename must
         * change the field, setter and getter together.
         */
        private String CheckeCode;
        private String CheckerName;
        private String Requester;
        /**
         * Free text; this class sets no length limit and does no trimming.
         */
        private String FaultDescription;
        private String RepairContent;
        /**
         * The checklist flags from here through ColoringFlawDetectionReport default to false, so
         * an unset flag reads the same as an explicit false.
         */
        private boolean CheckWorkloadConfirmation;
        private boolean SiteCleaning;
        /**
         * Its accessors are setIsLeakageProcessing and getIsLeakageProcessing, so under JavaBeans
         * naming the property is isLeakageProcessing, not leakageProcessing.
         */
        private boolean IsLeakageProcessing;
        private boolean SurfaceCorrosionProtection;
        private boolean PumpOilingSign;
        private boolean SpareParts;
        private boolean MaintenanceItemNumberSign;
        private boolean PumpRotorDynamicFlexibility;
        private boolean MonitoringDataSheet;
        private boolean AntisepticCheckRecord;
        private boolean InspectionCheckRecord;
        private boolean MaintenancePlan;
        private boolean TechnicalSolutions;
        private boolean ConstructionPlan;
        private boolean PumpTestReport;
        private boolean DynamicBalanceReport;
        private boolean UltrasonicFlawDetectionReport;
        private boolean ColoringFlawDetectionReport;
        /**
         * The three UnqualifiedAccumulation counts are ints that start at 0. Their setters take
         * any value, negatives included, since nothing here checks the range.
         */
        private int UnqualifiedAccumulationCR;
        private int UnqualifiedAccumulationMA;
        private int UnqualifiedAccumulationMI;
        /**
         * An int code rather than a boolean. This class neither fixes nor checks which values it
         * may hold, and it starts at 0.
         */
        private int FinalConclusion;
        private String ReviewerCode;
        private String ReviewerName;
        private String CreateTime;
        /**
         * Belongs to the report details and is independent of the outer CheckReport state.
         */
        private int State;
        private String Remark;
        /**
         * Held only as a string reference; this class does no file access.
         */
        private String ReportFile;

        /**
         * Any int is stored; nothing here enforces uniqueness or a positive value.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        /**
         * Code and pro_Code are separate fields with their own accessors, so setting one leaves
         * the other unchanged.
         */
        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getCode() {
            return Code;
        }

        public void setPro_Code(String pro_Code) {
            this.pro_Code = pro_Code;
        }

        public String getPro_Code() {
            return pro_Code;
        }

        public void setPro_Name(String pro_Name) {
            this.pro_Name = pro_Name;
        }

        public String getPro_Name() {
            return pro_Name;
        }

        public void setPro_ManagerName(String pro_ManagerName) {
            this.pro_ManagerName = pro_ManagerName;
        }

        public String getPro_ManagerName() {
            return pro_ManagerName;
        }

        public void setPro_ManagerCode(String pro_ManagerCode) {
            this.pro_ManagerCode = pro_ManagerCode;
        }

        public String getPro_ManagerCode() {
            return pro_ManagerCode;
        }

        public void setPro_ConstructionName(String pro_ConstructionName) {
            this.pro_ConstructionName = pro_ConstructionName;
        }

        public String getPro_ConstructionName() {
            return pro_ConstructionName;
        }

        public void setPro_ConstructionCode(String pro_ConstructionCode) {
            this.pro_ConstructionCode = pro_ConstructionCode;
        }

        public String getPro_ConstructionCode() {
            return pro_ConstructionCode;
        }

        /**
         * Strings are stored as given, so the same date written in two formats compares unequal.
         */
        public void setDateOfEntry(String DateOfEntry) {
            this.DateOfEntry = DateOfEntry;
        }

        public String getDateOfEntry() {
            return DateOfEntry;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setReporterCode(String ReporterCode) {
            this.ReporterCode = ReporterCode;
        }

        public String getReporterCode() {
            return ReporterCode;
        }

        public void setReporterName(String ReporterName) {
            this.ReporterName = ReporterName;
        }

        public String getReporterName() {
            return ReporterName;
        }

        public void setCheckeCode(String CheckeCode) {
            this.CheckeCode = CheckeCode;
        }

        public String getCheckeCode() {
            return CheckeCode;
        }

        public void setCheckerName(String CheckerName) {
            this.CheckerName = CheckerName;
        }

        public String getCheckerName() {
            return CheckerName;
        }

        public void setRequester(String Requester) {
            this.Requester = Requester;
        }

        public String getRequester() {
            return Requester;
        }

        /**
         * Null is stored as is and clears the description; no trimming happens.
         */
        public void setFaultDescription(String FaultDescription) {
            this.FaultDescription = FaultDescription;
        }

        public String getFaultDescription() {
            return FaultDescription;
        }

        public void setRepairContent(String RepairContent) {
            this.RepairContent = RepairContent;
        }

        public String getRepairContent() {
            return RepairContent;
        }

        public void setCheckWorkloadConfirmation(boolean CheckWorkloadConfirmation) {
            this.CheckWorkloadConfirmation = CheckWorkloadConfirmation;
        }

        /**
         * Boolean getters use the get prefix rather than is, matching each setter's name.
         */
        public boolean getCheckWorkloadConfirmation() {
            return CheckWorkloadConfirmation;
        }

        public void setSiteCleaning(boolean SiteCleaning) {
            this.SiteCleaning = SiteCleaning;
        }

        public boolean getSiteCleaning() {
            return SiteCleaning;
        }

        /**
         * Stores the flag directly; nothing ties it to RepairContent or the other checklist flags.
         */
        public void setIsLeakageProcessing(boolean IsLeakageProcessing) {
            this.IsLeakageProcessing = IsLeakageProcessing;
        }

        public boolean getIsLeakageProcessing() {
            return IsLeakageProcessing;
        }

        public void setSurfaceCorrosionProtection(boolean SurfaceCorrosionProtection) {
            this.SurfaceCorrosionProtection = SurfaceCorrosionProtection;
        }

        public boolean getSurfaceCorrosionProtection() {
            return SurfaceCorrosionProtection;
        }

        public void setPumpOilingSign(boolean PumpOilingSign) {
            this.PumpOilingSign = PumpOilingSign;
        }

        public boolean getPumpOilingSign() {
            return PumpOilingSign;
        }

        public void setSpareParts(boolean SpareParts) {
            this.SpareParts = SpareParts;
        }

        public boolean getSpareParts() {
            return SpareParts;
        }

        public void setMaintenanceItemNumberSign(boolean MaintenanceItemNumberSign) {
            this.MaintenanceItemNumberSign = MaintenanceItemNumberSign;
        }

        public boolean getMaintenanceItemNumberSign() {
            return MaintenanceItemNumberSign;
        }

        public void setPumpRotorDynamicFlexibility(boolean PumpRotorDynamicFlexibility) {
            this.PumpRotorDynamicFlexibility = PumpRotorDynamicFlexibility;
        }

        public boolean getPumpRotorDynamicFlexibility() {
            return PumpRotorDynamicFlexibility;
        }

        public void setMonitoringDataSheet(boolean MonitoringDataSheet) {
            this.MonitoringDataSheet = MonitoringDataSheet;
        }

        public boolean getMonitoringDataSheet() {
            return MonitoringDataSheet;
        }

        public void setAntisepticCheckRecord(boolean AntisepticCheckRecord) {
            this.AntisepticCheckRecord = AntisepticCheckRecord;
        }

        public boolean getAntisepticCheckRecord() {
            return AntisepticCheckRecord;
        }

        public void setInspectionCheckRecord(boolean InspectionCheckRecord) {
            this.InspectionCheckRecord = InspectionCheckRecord;
        }

        public boolean getInspectionCheckRecord() {
            return InspectionCheckRecord;
        }

        public void setMaintenancePlan(boolean MaintenancePlan) {
            this.MaintenancePlan = MaintenancePlan;
        }

        public boolean getMaintenancePlan() {
            return MaintenancePlan;
        }

        public void setTechnicalSolutions(boolean TechnicalSolutions) {
            this.TechnicalSolutions = TechnicalSolutions;
        }

        public boolean getTechnicalSolutions() {
            return TechnicalSolutions;
        }

        public void setConstructionPlan(boolean ConstructionPlan) {
            this.ConstructionPlan = ConstructionPlan;
        }

        public boolean getConstructionPlan() {
            return ConstructionPlan;
        }

        public void setPumpTestReport(boolean PumpTestReport) {
            this.PumpTestReport = PumpTestReport;
        }

        public boolean getPumpTestReport() {
            return PumpTestReport;
        }

        public void setDynamicBalanceReport(boolean DynamicBalanceReport) {
            this.DynamicBalanceReport = DynamicBalanceReport;
        }

        public boolean getDynamicBalanceReport() {
            return DynamicBalanceReport;
        }

        public void setUltrasonicFlawDetectionReport(boolean UltrasonicFlawDetectionReport) {
            this.UltrasonicFlawDetectionReport = UltrasonicFlawDetectionReport;
        }

        public boolean getUltrasonicFlawDetectionReport() {
            return UltrasonicFlawDetectionReport;
        }

        public void setColoringFlawDetectionReport(boolean ColoringFlawDetectionReport) {
            this.ColoringFlawDetectionReport = ColoringFlawDetectionReport;
        }

        public boolean getColoringFlawDetectionReport() {
            return ColoringFlawDetectionReport;
        }

        /**
         * Overwrites the running count outright; nothing here adds to it or checks it against the
         * MA and MI counts.
         */
        public void setUnqualifiedAccumulationCR(int UnqualifiedAccumulationCR) {
            this.UnqualifiedAccumulationCR = UnqualifiedAccumulationCR;
        }

        public int getUnqualifiedAccumulationCR() {
            return UnqualifiedAccumulationCR;
        }

        public void setUnqualifiedAccumulationMA(int UnqualifiedAccumulationMA) {
            this.UnqualifiedAccumulationMA = UnqualifiedAccumulationMA;
        }

        public int getUnqualifiedAccumulationMA() {
            return UnqualifiedAccumulationMA;
        }

        public void setUnqualifiedAccumulationMI(int UnqualifiedAccumulationMI) {
            this.UnqualifiedAccumulationMI = UnqualifiedAccumulationMI;
        }

        public int getUnqualifiedAccumulationMI() {
            return UnqualifiedAccumulationMI;
        }

        /**
         * No mapping from this int to display text happens in this class.
         */
        public void setFinalConclusion(int FinalConclusion) {
            this.FinalConclusion = FinalConclusion;
        }

        public int getFinalConclusion() {
            return FinalConclusion;
        }

        public void setReviewerCode(String ReviewerCode) {
            this.ReviewerCode = ReviewerCode;
        }

        public String getReviewerCode() {
            return ReviewerCode;
        }

        public void setReviewerName(String ReviewerName) {
            this.ReviewerName = ReviewerName;
        }

        public String getReviewerName() {
            return ReviewerName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        /**
         * This setState and getState pair acts on Value's own State, not on the outer
         * CheckReport.state reached through the outer setter of the same name.
         */
        public void setState(int State) {
            this.State = State;
        }

        public int getState() {
            return State;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        /**
         * Accepts null, an empty string or any text as given.
         */
        public void setReportFile(String ReportFile) {
            this.ReportFile = ReportFile;
        }

        public String getReportFile() {
            return ReportFile;
        }
    }
}
