package io.sentry.android.core;

public final class R {

  private R() {}

  public static final class drawable {

    private drawable() {}

    public static int sentry_edit_text_border = 2131231572;
    public static int sentry_oval_button_ripple_background = 2131231574;
    public static int sentry_logo_dark = 2131231573;
    public static int sentry_user_feedback_button_logo_24 = 2131231575;
  }

  public static final class FeedbackFormIds {

    private FeedbackFormIds() {}

    public static int sentry_dialog_user_feedback_btn_add_screenshot = 2131362335;
    public static int sentry_dialog_user_feedback_btn_cancel = 2131362336;
    public static int sentry_dialog_user_feedback_btn_send = 2131362337;
    public static int sentry_dialog_user_feedback_button_bar = 2131362338;
    public static int sentry_dialog_user_feedback_edt_description = 2131362339;
    public static int sentry_dialog_user_feedback_edt_email = 2131362340;
    public static int sentry_dialog_user_feedback_edt_name = 2131362341;
    public static int sentry_dialog_user_feedback_layout = 2131362342;
    public static int sentry_dialog_user_feedback_logo = 2131362343;
    public static int sentry_dialog_user_feedback_title = 2131362344;
    public static int sentry_dialog_user_feedback_txt_description = 2131362345;
    public static int sentry_dialog_user_feedback_txt_email = 2131362346;
    public static int sentry_dialog_user_feedback_txt_name = 2131362347;
  }

  public static final class layout {

    private layout() {}

    public static int sentry_dialog_user_feedback = 2131558554;
  }

  public static final class styleable {

    private styleable() {}

    public static int[] SentryUserFeedbackButton = {
      16842904, 16842964, 16842965, 16843087, 16843121, 16843660, 16843666
    };

    public static int SentryUserFeedbackButton_android_textColor = 0;
    public static int SentryUserFeedbackButton_android_background = 1;
    public static int SentryUserFeedbackButton_android_padding = 2;
    public static int SentryUserFeedbackButton_android_text = 3;
    public static int SentryUserFeedbackButton_android_drawablePadding = 4;
    public static int SentryUserFeedbackButton_android_textAllCaps = 5;
    public static int SentryUserFeedbackButton_android_drawableStart = 6;
  }
}
