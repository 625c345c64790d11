package ru.noties.jlatexmath.android;

public final class R {

    public static final class attr {
        public static int jlmv_alignHorizontal = 0x7f0402fc;
        public static int jlmv_alignVertical = 0x7f0402fd;
        public static int jlmv_background = 0x7f0402fe;
        public static int jlmv_latex = 0x7f0402ff;
        public static int jlmv_textColor = 0x7f040300;
        public static int jlmv_textSize = 0x7f040301;

        private attr() {
        }
    }

    public static final class id {
        public static int center = 0x7f0a00d4;
        public static int end = 0x7f0a0160;
        public static int start = 0x7f0a0478;

        private id() {
        }
    }

    public static final class styleable {
        public static int JLatexMathView_jlmv_alignHorizontal = 0x00000000;
        public static int JLatexMathView_jlmv_alignVertical = 0x00000001;
        public static int JLatexMathView_jlmv_background = 0x00000002;
        public static int JLatexMathView_jlmv_latex = 0x00000003;
        public static int JLatexMathView_jlmv_textColor = 0x00000004;
        public static int JLatexMathView_jlmv_textSize = 0x00000005;
        public static int[] JLatexMathView = {R.attr.jlmv_alignHorizontal, R.attr.jlmv_alignVertical, R.attr.jlmv_background, R.attr.jlmv_latex, R.attr.jlmv_textColor, R.attr.jlmv_textSize};

        private styleable() {
        }
    }
}
