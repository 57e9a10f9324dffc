package android.l3.taches2;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_main = 2131427357;
        public static final int activity_edit_task = 2131427356;
        public static final int item_task = 2131427374;

        private layout() {
        }
    }

    public static final class id {
        public static final int addMenuItem = 2131230791;
        public static final int editMenuItem = 2131230897;
        public static final int deleteMenuItem = 2131230868;
        public static final int exitMenuItem = 2131230904;
        public static final int titleEditText = 2131231173;
        public static final int priorityEditTextView = 2131231059;
        public static final int saveEditButton = 2131231074;
        public static final int cancelEditButton = 2131230822;
        public static final int numberPicker = 2131231038;
        public static final int recyclerView = 2131231066;
        public static final int constraintLayout = 2131230850;
        public static final int titleTextView = 2131231174;
        public static final int priorityTextView = 2131231060;
        public static final int circleView = 2131230839;

        private id() {
        }
    }

    public static final class menu {
        public static final int optionsmenu = 2131492867;
        public static final int contextmenu = 2131492864;

        private menu() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689501;
        public static final int priorityText = 2131689606;
        public static final int addText = 2131689499;
        public static final int editText = 2131689511;
        public static final int deleteText = 2131689510;
        public static final int exitText = 2131689513;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Taches2 = 2131755581;

        private style() {
        }
    }

    public static final class color {
        public static final int purple_500 = 2131034684;
        public static final int purple_700 = 2131034685;
        public static final int teal_200 = 2131034699;
        public static final int teal_700 = 2131034700;
        public static final int black = 2131034145;
        public static final int white = 2131034706;
        public static final int purple_200 = 2131034683;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165287;
        public static final int ic_launcher_foreground = 2131165288;

        private drawable() {
        }
    }
}
