/*
 * Holds one balancing test report as 25 string fields. The report fragment fills these fields from
 * its form and passes the object to Gson, which turns it into the JSON body of the report upload.
 * The constructor sets every field in one positional call, and the getters and setters then read
 * or replace single fields without any checks. Gson reads the private fields by reflection, so the
 * field names, not the accessor names, become the JSON keys, for example "CustomerName". toString
 * lists the same fields for logging and plays no part in the JSON.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

/**
 * A plain mutable holder: whatever the constructor receives is stored as is, so a null argument
 * stays null and an empty form entry arrives as an empty string.
 */
public class MyTestReportClass {


    /**
     * Gson names its JSON keys after these fields, so renaming a field here changes the key the
     * server receives. CustomerName is filled from et_2 in the fragment.
     */
    private String CustomerName;
    /**
     * Kept as text like every field here: the fragment passes what the user typed into et_5 with
     * no parsing, so units and number format are whatever was entered.
     */
    private String WorkpieceWeight;
    private String BalanceGrade;
    private String WorkNumber;
    /**
     * Filled from the current job's item code, not from the form. The upload also sends a separate
     * ProjectNumber body parameter whose value is fixed.
     */
    private String ProjectNumber;
    /**
     * Set by the fragment from Util.getNowDateTime() at the moment of submit, not from a form
     * entry.
     */
    private String BalanceDate;
    /**
     * The six correction sizes A, B, C, R1, R2 and N are filled in that order from et_6 through
     * et_11.
     */
    private String CorrectionSizeA;
    private String CorrectionSizeB;
    private String CorrectionSizeC;
    private String CorrectionSizeR1;
    private String CorrectionSizeR2;
    private String CorrectionSizeN;

    /**
     * Initial readings for each side, amplitude then phase: left from et_12 and et_13, right from
     * et_14 and et_15. The left and right names are spelled differently (Imbalances versus
     * Unbalance), and because these become JSON keys, each spelling must stay as it is.
     */
    private String LeftInitialImbalancesAmplitude;
    private String LeftInitialImbalancesPhase;
    private String RightInitialUnbalanceAmplitude;
    private String RightInitialUnbalancePhase;
    /**
     * Left residual readings: amplitude, phase and allowable quantity come from et_16, et_17 and
     * et_18. The conclusion is "合格" (pass) or "不合格" (fail) from the left radio buttons, or an
     * empty string when neither is checked.
     */
    private String LeftResidualImbalanceAmplitude;
    private String LeftResidualImbalancePhase;
    private String LeftResidualImbalanceAllowableQuantity;
    private String LeftResidualImbalanceConclusion;
    /**
     * Right residual readings come from et_19, et_20 and et_21. The conclusion takes the same
     * three possible values as the left one, but from the right radio buttons.
     */
    private String RightResidualImbalanceAmplitude;
    private String RightResidualImbalancePhase;
    private String RightResidualImbalanceAllowableQuantity;
    private String RightResidualImbalanceConclusion;

    /**
     * Filled from et_1, the last constructor argument.
     */
    private String Inspector;

    /**
     * Takes all 25 values positionally, in the same order the fields are declared. Every parameter
     * is a String, so swapping two arguments still compiles and puts a value under the wrong JSON
     * key. The fragment's single call in toJson depends on this exact order.
     */
    public MyTestReportClass(String customerName, String workpieceWeight, String balanceGrade, String workNumber, String projectNumber, String balanceDate, String correctionSizeA, String correctionSizeB, String correctionSizeC, String correctionSizeR1, String correctionSizeR2, String correctionSizeN, String leftInitialImbalancesAmplitude, String leftInitialImbalancesPhase, String rightInitialUnbalanceAmplitude, String rightInitialUnbalancePhase, String leftResidualImbalanceAmplitude, String leftResidualImbalancePhase, String leftResidualImbalanceAllowableQuantity, String leftResidualImbalanceConclusion, String rightResidualImbalanceAmplitude, String rightResidualImbalancePhase, String rightResidualImbalanceAllowableQuantity, String rightResidualImbalanceConclusion, String inspector) {
        CustomerName = customerName;
        WorkpieceWeight = workpieceWeight;
        BalanceGrade = balanceGrade;
        WorkNumber = workNumber;
        ProjectNumber = projectNumber;
        BalanceDate = balanceDate;
        CorrectionSizeA = correctionSizeA;
        CorrectionSizeB = correctionSizeB;
        CorrectionSizeC = correctionSizeC;
        CorrectionSizeR1 = correctionSizeR1;
        CorrectionSizeR2 = correctionSizeR2;
        CorrectionSizeN = correctionSizeN;
        LeftInitialImbalancesAmplitude = leftInitialImbalancesAmplitude;
        LeftInitialImbalancesPhase = leftInitialImbalancesPhase;
        RightInitialUnbalanceAmplitude = rightInitialUnbalanceAmplitude;
        RightInitialUnbalancePhase = rightInitialUnbalancePhase;
        LeftResidualImbalanceAmplitude = leftResidualImbalanceAmplitude;
        LeftResidualImbalancePhase = leftResidualImbalancePhase;
        LeftResidualImbalanceAllowableQuantity = leftResidualImbalanceAllowableQuantity;
        LeftResidualImbalanceConclusion = leftResidualImbalanceConclusion;
        RightResidualImbalanceAmplitude = rightResidualImbalanceAmplitude;
        RightResidualImbalancePhase = rightResidualImbalancePhase;
        RightResidualImbalanceAllowableQuantity = rightResidualImbalanceAllowableQuantity;
        RightResidualImbalanceConclusion = rightResidualImbalanceConclusion;
        Inspector = inspector;
    }

    /**
     * One getter and one setter follow for each field, with no validation or conversion. Gson
     * serialization bypasses them and reads the fields directly, so logic added to an accessor
     * would not show up in the uploaded JSON.
     */
    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getWorkpieceWeight() {
        return WorkpieceWeight;
    }

    public void setWorkpieceWeight(String workpieceWeight) {
        WorkpieceWeight = workpieceWeight;
    }

    public String getBalanceGrade() {
        return BalanceGrade;
    }

    public void setBalanceGrade(String balanceGrade) {
        BalanceGrade = balanceGrade;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public void setWorkNumber(String workNumber) {
        WorkNumber = workNumber;
    }

    public String getProjectNumber() {
        return ProjectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        ProjectNumber = projectNumber;
    }

    public String getBalanceDate() {
        return BalanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        BalanceDate = balanceDate;
    }

    public String getCorrectionSizeA() {
        return CorrectionSizeA;
    }

    public void setCorrectionSizeA(String correctionSizeA) {
        CorrectionSizeA = correctionSizeA;
    }

    public String getCorrectionSizeB() {
        return CorrectionSizeB;
    }

    public void setCorrectionSizeB(String correctionSizeB) {
        CorrectionSizeB = correctionSizeB;
    }

    public String getCorrectionSizeC() {
        return CorrectionSizeC;
    }

    public void setCorrectionSizeC(String correctionSizeC) {
        CorrectionSizeC = correctionSizeC;
    }

    public String getCorrectionSizeR1() {
        return CorrectionSizeR1;
    }

    public void setCorrectionSizeR1(String correctionSizeR1) {
        CorrectionSizeR1 = correctionSizeR1;
    }

    public String getCorrectionSizeR2() {
        return CorrectionSizeR2;
    }

    public void setCorrectionSizeR2(String correctionSizeR2) {
        CorrectionSizeR2 = correctionSizeR2;
    }

    public String getCorrectionSizeN() {
        return CorrectionSizeN;
    }

    public void setCorrectionSizeN(String correctionSizeN) {
        CorrectionSizeN = correctionSizeN;
    }

    public String getLeftInitialImbalancesAmplitude() {
        return LeftInitialImbalancesAmplitude;
    }

    public void setLeftInitialImbalancesAmplitude(String leftInitialImbalancesAmplitude) {
        LeftInitialImbalancesAmplitude = leftInitialImbalancesAmplitude;
    }

    public String getLeftInitialImbalancesPhase() {
        return LeftInitialImbalancesPhase;
    }

    public void setLeftInitialImbalancesPhase(String leftInitialImbalancesPhase) {
        LeftInitialImbalancesPhase = leftInitialImbalancesPhase;
    }

    public String getRightInitialUnbalanceAmplitude() {
        return RightInitialUnbalanceAmplitude;
    }

    public void setRightInitialUnbalanceAmplitude(String rightInitialUnbalanceAmplitude) {
        RightInitialUnbalanceAmplitude = rightInitialUnbalanceAmplitude;
    }

    public String getRightInitialUnbalancePhase() {
        return RightInitialUnbalancePhase;
    }

    public void setRightInitialUnbalancePhase(String rightInitialUnbalancePhase) {
        RightInitialUnbalancePhase = rightInitialUnbalancePhase;
    }

    public String getLeftResidualImbalanceAmplitude() {
        return LeftResidualImbalanceAmplitude;
    }

    public void setLeftResidualImbalanceAmplitude(String leftResidualImbalanceAmplitude) {
        LeftResidualImbalanceAmplitude = leftResidualImbalanceAmplitude;
    }

    public String getLeftResidualImbalancePhase() {
        return LeftResidualImbalancePhase;
    }

    public void setLeftResidualImbalancePhase(String leftResidualImbalancePhase) {
        LeftResidualImbalancePhase = leftResidualImbalancePhase;
    }

    public String getLeftResidualImbalanceAllowableQuantity() {
        return LeftResidualImbalanceAllowableQuantity;
    }

    public void setLeftResidualImbalanceAllowableQuantity(String leftResidualImbalanceAllowableQuantity) {
        LeftResidualImbalanceAllowableQuantity = leftResidualImbalanceAllowableQuantity;
    }

    public String getLeftResidualImbalanceConclusion() {
        return LeftResidualImbalanceConclusion;
    }

    public void setLeftResidualImbalanceConclusion(String leftResidualImbalanceConclusion) {
        LeftResidualImbalanceConclusion = leftResidualImbalanceConclusion;
    }

    public String getRightResidualImbalanceAmplitude() {
        return RightResidualImbalanceAmplitude;
    }

    public void setRightResidualImbalanceAmplitude(String rightResidualImbalanceAmplitude) {
        RightResidualImbalanceAmplitude = rightResidualImbalanceAmplitude;
    }

    public String getRightResidualImbalancePhase() {
        return RightResidualImbalancePhase;
    }

    public void setRightResidualImbalancePhase(String rightResidualImbalancePhase) {
        RightResidualImbalancePhase = rightResidualImbalancePhase;
    }

    public String getRightResidualImbalanceAllowableQuantity() {
        return RightResidualImbalanceAllowableQuantity;
    }

    public void setRightResidualImbalanceAllowableQuantity(String rightResidualImbalanceAllowableQuantity) {
        RightResidualImbalanceAllowableQuantity = rightResidualImbalanceAllowableQuantity;
    }

    public String getRightResidualImbalanceConclusion() {
        return RightResidualImbalanceConclusion;
    }

    public void setRightResidualImbalanceConclusion(String rightResidualImbalanceConclusion) {
        RightResidualImbalanceConclusion = rightResidualImbalanceConclusion;
    }

    public String getInspector() {
        return Inspector;
    }

    public void setInspector(String inspector) {
        Inspector = inspector;
    }

    /**
     * Builds a debug string with every field in declaration order, each value in single quotes; a
     * null field prints as 'null'. It is separate from the Gson output, so a new field must be
     * added here by hand before it appears in logs.
     */
    @Override
    public String toString() {
        return "MyTestReportClass{" +
                "CustomerName='" + CustomerName + '\'' +
                ", WorkpieceWeight='" + WorkpieceWeight + '\'' +
                ", BalanceGrade='" + BalanceGrade + '\'' +
                ", WorkNumber='" + WorkNumber + '\'' +
                ", ProjectNumber='" + ProjectNumber + '\'' +
                ", BalanceDate='" + BalanceDate + '\'' +
                ", CorrectionSizeA='" + CorrectionSizeA + '\'' +
                ", CorrectionSizeB='" + CorrectionSizeB + '\'' +
                ", CorrectionSizeC='" + CorrectionSizeC + '\'' +
                ", CorrectionSizeR1='" + CorrectionSizeR1 + '\'' +
                ", CorrectionSizeR2='" + CorrectionSizeR2 + '\'' +
                ", CorrectionSizeN='" + CorrectionSizeN + '\'' +
                ", LeftInitialImbalancesAmplitude='" + LeftInitialImbalancesAmplitude + '\'' +
                ", LeftInitialImbalancesPhase='" + LeftInitialImbalancesPhase + '\'' +
                ", RightInitialUnbalanceAmplitude='" + RightInitialUnbalanceAmplitude + '\'' +
                ", RightInitialUnbalancePhase='" + RightInitialUnbalancePhase + '\'' +
                ", LeftResidualImbalanceAmplitude='" + LeftResidualImbalanceAmplitude + '\'' +
                ", LeftResidualImbalancePhase='" + LeftResidualImbalancePhase + '\'' +
                ", LeftResidualImbalanceAllowableQuantity='" + LeftResidualImbalanceAllowableQuantity + '\'' +
                ", LeftResidualImbalanceConclusion='" + LeftResidualImbalanceConclusion + '\'' +
                ", RightResidualImbalanceAmplitude='" + RightResidualImbalanceAmplitude + '\'' +
                ", RightResidualImbalancePhase='" + RightResidualImbalancePhase + '\'' +
                ", RightResidualImbalanceAllowableQuantity='" + RightResidualImbalanceAllowableQuantity + '\'' +
                ", RightResidualImbalanceConclusion='" + RightResidualImbalanceConclusion + '\'' +
                ", Inspector='" + Inspector + '\'' +
                '}';
    }
}
