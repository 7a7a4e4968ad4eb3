/*
 * Shows a consent dialog whose agree and disagree buttons each dismiss it through a listener and
 * report to the PrivacyCallback. When the country code is CN, the body becomes a spannable in
 * which the policy and agreement phrases are bold and clickable. Each click opens a secondary
 * AlertDialog built by createLinkSpan, whose text can hold further links that start external
 * activities through the stored context. Other regions keep the layout's own body text and get
 * only the default title.
 */
package app.ui.dialog.exit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotor.cute.anime.girl.R;

import app.util.AppEnvironment;
import app.util.DensityUtil;

public class PrivacyDialog extends Dialog {
    public TextView contentView;
    public Button ok;
    public Button cancel;
    public LayoutInflater inflater;
    public PrivacyDialog.PrivacyCallback callback;
    public TextView titleView;
    /**
     * Kept from the constructor because the listeners and link spans need it for preferences,
     * strings and startActivity.
     */
    public Context context;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.privacy_dialog_theme);
        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Must come before setContentView, which the framework requires of requestFeature.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.inflater = LayoutInflater.from(this.context);
            LinearLayout root = (LinearLayout)this.inflater.inflate(R.layout.privacy_dialog, null);
            this.setContentView(root);
            this.titleView = (TextView)this.findViewById(R.id.privacy_title);
            this.titleView.setText(this.context.getString(R.string.privacy_title));
            this.contentView = (TextView)this.findViewById(R.id.privacy_content);
            this.ok = (Button)root.findViewById(R.id.privacy_agree);
            this.ok.setOnClickListener(new AgreeClickListener(this));
            this.cancel = (Button)root.findViewById(R.id.privacy_disagree);
            this.cancel.setOnClickListener(new DisagreeClickListener(this));
            // The locale country of the app configuration, and toUpperCase makes "cn" match as
            // well as "CN".
            String countryCode = AppEnvironment.getCountryCode();
            if (countryCode.toUpperCase().equals("CN")) {
                String appName = this.context.getString(R.string.app_name);
                this.titleView.setText(this.context.getString(R.string.privacy_title_cn));
                String text = this.context.getString(R.string.privacy_text_cn, new Object[]{appName});
                // Both phrases are four characters long, which is why every span below ends at
                // start + 4. indexOf finds only the first occurrence of each.
                int privacyStart = text.indexOf("隐私政策");
                int serviceStart = text.indexOf("服务协议");
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), privacyStart, privacyStart + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), serviceStart, serviceStart + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The policy text takes appName nine times as format arguments and the agreement
                // text once, and each link span captures its own title and formatted text.
                spannable.setSpan(this.createLinkSpan(this.context.getString(R.string.privacy_policy_title), this.context.getString(R.string.privacy_policy_text, new Object[]{appName, appName, appName, appName, appName, appName, appName, appName, appName})), privacyStart, privacyStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(this.createLinkSpan(this.context.getString(R.string.service_agreement_title), this.context.getString(R.string.service_agreement_text, new Object[]{appName})), serviceStart, serviceStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.contentView.setText(spannable);
                this.ok.setText(this.context.getString(R.string.privacy_agree_cn));
                this.cancel.setText(this.context.getString(R.string.privacy_disagree_cn));
            }
            // Without this, clicks on the ClickableSpans never reach their onClick. It applies in
            // every region.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a span that opens a secondary dialog showing text; only text containing "邮箱" gets inner
     * links for the SDK statements, company name, email and chat number.
     */
    public final ClickableSpan createLinkSpan(final String title, final String text) {
        // The contact links are built once, when the span is created, not on each click.
        final Boolean hasContacts = text.contains("邮箱");
        final SpannableString spannable = new SpannableString(text);
        if (hasContacts) {
            // The first occurrence gets the first statement link. The search below resumes at
            // sdkStart + 4 to find the second occurrence for the other link.
            int sdkStart = text.indexOf("隐私协议");
            spannable.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    String url = "https://imgcache.qq.com/gdt/cdn/adn/uniondoc/ylh_sdk_privacy_statement.html";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    PrivacyDialog.this.context.startActivity(intent);
                }
            }, sdkStart, sdkStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sdkStart = text.indexOf("隐私协议", sdkStart + 4);
            spannable.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    String url = "https://www.pangle.cn/compliance_guide?from=ad.oceanengine.com&";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    PrivacyDialog.this.context.startActivity(intent);
                }
            }, sdkStart, sdkStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search starts past the second phrase, and the span covers 11 characters, the
            // length of the searched name.
            int companyStart = text.indexOf("深圳市轻舟科技有限公司", sdkStart + 11);
            spannable.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    String url = "http://www.company.example/";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    PrivacyDialog.this.context.startActivity(intent);
                }
            }, companyStart, companyStart + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span covers the 17 characters of the searched address. Its click builds a mailto
            // SENDTO intent with recipient, CC, BCC and the app name as subject, offered through a
            // chooser.
            int emailStart = text.indexOf("info@ishiptech.cn");
            ClickableSpan emailSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent data = new Intent("android.intent.action.SENDTO");
                    data.setData(Uri.parse("mailto:"));
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
                    data.putExtra(Intent.EXTRA_CC, new String[]{"info@company.example"});
                    data.putExtra(Intent.EXTRA_BCC, new String[]{"info@company.example"});
                    data.putExtra(Intent.EXTRA_SUBJECT, PrivacyDialog.this.context.getString(R.string.app_name));
                    PrivacyDialog.this.context.startActivity(Intent.createChooser(data, "邮件"));
                }
            };
            spannable.setSpan(emailSpan, emailStart, emailStart + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span covers the 10-character number, and its click opens a chat URI through a
            // chooser with an empty title.
            int qqStart = text.indexOf("1462171140");
            ClickableSpan qqSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000000"));
                    PrivacyDialog.this.context.startActivity(Intent.createChooser(intent, ""));
                }
            };
            spannable.setSpan(qqSpan, qqStart, qqStart + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each click builds a new AlertDialog that shows the prepared spannable in a 14sp TextView
        // with its own LinkMovementMethod, so the inner links respond. The close button's empty
        // listener still dismisses, as AlertDialog buttons do by default.
        return new ClickableSpan() {
            public void onClick(View widget) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyDialog.this.context);
                builder.setTitle(title);
                TextView msg = new TextView(PrivacyDialog.this.context);
                msg.setText(spannable);
                msg.setTextSize(14);
                // Left and right padding are 24dp, top is 10dp and bottom is 2dp, each converted
                // to pixels through dpToPx.
                msg.setPadding(PrivacyDialog.dpToPx(PrivacyDialog.this, 24), PrivacyDialog.dpToPx(PrivacyDialog.this, 10), PrivacyDialog.dpToPx(PrivacyDialog.this, 24), PrivacyDialog.dpToPx(PrivacyDialog.this, 2));
                msg.setMovementMethod(LinkMovementMethod.getInstance());
                builder.setView(msg);
                builder.setNegativeButton(PrivacyDialog.this.context.getString(R.string.privacy_close), new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        };
    }

    /**
     * Converts dp to pixels using the dialog's stored context, delegating to DensityUtil.
     */
    public static int dpToPx(PrivacyDialog dialog, float dp) {
        return DensityUtil.dpToPx(dialog.context, dp);
    }

    /**
     * Supplied by the caller: onAgree runs after consent is stored and cancel after a decline,
     * both after the dialog is dismissed.
     */
    public interface PrivacyCallback {
        void onAgree();

        void cancel();
    }
}
