package it.sephiroth.android.wheel;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int bigIndicatorColor = 0x7f030045;
        public static final int bigTicks = 0x7f030046;
        public static final int numRotations = 0x7f030159;
        public static final int smallIndicatorColor = 0x7f030196;
        public static final int smallTicks = 0x7f030197;
        public static final int ticks = 0x7f0301c3;
        public static final int valueIndicatorColor = 0x7f0301e3;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 0x7f07008a;
        public static final int line_light = 0x7f07008e;
        public static final int wheel_radio_background = 0x7f0700b2;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f001d;
        public static final int hello = 0x7f0f0033;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] Wheel = { R.attr.numRotations, R.attr.ticks };
        public static final int Wheel_numRotations = 0;
        public static final int Wheel_ticks = 1;
        public static final int[] WheelRadio = { R.attr.bigIndicatorColor, R.attr.bigTicks,
                R.attr.smallIndicatorColor, R.attr.smallTicks, R.attr.valueIndicatorColor };
        public static final int WheelRadio_bigIndicatorColor = 0;
        public static final int WheelRadio_bigTicks = 1;
        public static final int WheelRadio_smallIndicatorColor = 2;
        public static final int WheelRadio_smallTicks = 3;
        public static final int WheelRadio_valueIndicatorColor = 4;
    }
}
