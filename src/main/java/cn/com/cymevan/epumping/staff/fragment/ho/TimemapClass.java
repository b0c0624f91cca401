package cn.com.cymevan.epumping.staff.fragment.ho;

/**
 * Gson model for the getTime reply of a dispatch: the time spent in each of its five service
 * stages, A to E.
 */
public class TimemapClass {
    private Value value;

    public Value getValue() {
        return value;
    }

    public static class Value {
        /**
         * The names must stay A to E because Gson matches them to the reply's keys. A missing key
         * reads as 0.
         */
        private double A;
        private double B;
        private double C;
        private double D;
        private double E;

        public double getA() {
            return A;
        }

        public double getB() {
            return B;
        }

        public double getC() {
            return C;
        }

        public double getD() {
            return D;
        }

        public double getE() {
            return E;
        }
    }
}
