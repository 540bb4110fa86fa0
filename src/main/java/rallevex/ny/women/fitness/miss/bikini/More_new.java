/*
 * Builds the "More" screen as a fragment around one ListView. The list's header holds
 * social-follow buttons and a collapsible section, its rows are menu entries, and its footer is an
 * empty view. On a row tap, the row's Class_more image key picks the action: open a Play Store
 * page, share a store link through a specific app, compose an email, or swap in
 * Fragment6_Settings. The follow buttons try the Facebook, Twitter or Instagram app first and fall
 * back to a browser URL. The anim flag picks which exit animation onCreateAnimation loads; it is
 * cleared when settings opens and restored by back_pressed when the last animation requested was
 * an enter.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Adapter_More;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Class_more;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;

public class More_new extends Fragment {
    /**
     * Header row whose click toggles more_icon between expanded and collapsed.
     */
    RelativeLayout more_button;
    /**
     * Expandable section inside the header; the runnable posted at the end of onCreateView
     * collapses it, so it starts closed.
     */
    ExpandableRelativeLayout more_icon;
    ListView listView;
    /**
     * Backing data for adapter_more. Because the header occupies list position 0, the row at
     * position p maps to index p-1 here.
     */
    ArrayList<Class_more> my_list_text_more;
    Adapter_More adapter_more;
    TextView more_icon_name,url;

    RelativeLayout follow_facebook,follow_twiter,folow_web,follow_istagram,follow_message;
    TextView info_more,my_name;
    Button expand;
    ExpandableRelativeLayout mExpandLayout;

    ImageButton Menu;
    RelativeLayout bg_style;
    /**
     * When anim is true the exit animation is exit_anim, otherwise exit_anim_destroy. intrare
     * records whether the latest onCreateAnimation call was for entering.
     */
    boolean anim=true;boolean intrare=false;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.more,null);

        // Header and footer are inflated separately because they are attached to listView below
        // rather than to the fragment's root view.
        View header =  LayoutInflater.from(getContext()).inflate(R.layout.layout_header_only, null);
        View footer =  LayoutInflater.from(getContext()).inflate(R.layout.empty, null);

        more_button=(RelativeLayout)header.findViewById(R.id.more_button);

        more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, so the same button both opens and closes the section.
                if(more_icon.isExpanded()){
                    more_icon.collapse();

                }else{
                    // expand the sub layout
                    more_icon.expand();
                }
            }
        });

        Menu=(ImageButton)view.findViewById(R.id.menu);
        Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the drawer held in a static field of MainFemaleFt, which must already be
                // set when the menu button is tapped.
                MainFemaleFt.mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        info_more=(TextView) header.findViewById(R.id.text_more);
        
        info_more.setText(getContext().getResources().getString(R.string.social_follow));
        follow_facebook=(RelativeLayout)header.findViewById(R.id.follow_facebook);
        follow_twiter=(RelativeLayout)header.findViewById(R.id.follow_twiter);
        folow_web=(RelativeLayout)header.findViewById(R.id.follow_web);
        follow_istagram=(RelativeLayout)header.findViewById(R.id.follow_istagram);
        follow_message=(RelativeLayout)header.findViewById(R.id.follow_message);

        follow_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebookApp();
            }
        });
        follow_twiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitterApp();
            }
        });
        folow_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getContext(), Web_view.class);
                getContext().startActivity(myIntent);
            }
        });

        follow_istagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstagramApp();
            }
        });

        follow_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any ActivityNotFoundException from starting the email chooser is swallowed, so
                // the tap then has no visible effect.
                try {
                    send_message_friend("feedback@mail.example", "Dear Example Team", "",getContext().getResources().getString(R.string.send_feedback));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });


        // Reads the same view id as info_more, so both fields refer to the same TextView.
        more_icon_name=(TextView) header.findViewById(R.id.text_more);
        url=(TextView) header.findViewById(R.id.url);

        more_icon=(ExpandableRelativeLayout)header.findViewById(R.id.expandableLayout);

        listView=(ListView)view.findViewById(R.id.more_list);

        my_list_text_more=new ArrayList<>();

        // Each entry pairs a label with an image key. The key, not the label, selects the action
        // in the click handler below, so renaming a key without changing the matching equals()
        // check leaves the row with no action.
        my_list_text_more.add(new Class_more("Settings","ic_settings_"));
        my_list_text_more.add(new Class_more("Rate Us","rate_app"));
        my_list_text_more.add(new Class_more("Send feedback","send_feedback"));
        my_list_text_more.add(new Class_more("Tell a friend","tell_friend"));
        my_list_text_more.add(new Class_more("Share on Facebook","facebook"));
        my_list_text_more.add(new Class_more("Tweet about us","twitter"));
        my_list_text_more.add(new Class_more("Our other apps","ic_googleplay"));


        adapter_more = new Adapter_More(
                getContext(),
                R.layout.item_more,
                my_list_text_more);

        // The header shifts every data row down by one. With seven entries, position 0 is the
        // header, 1 to 7 are entries, and 8 is the footer.
        listView.addHeaderView(header);
        listView.addFooterView(footer);

        listView.setAdapter(adapter_more);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Log.e("More","More position ==>"+position);

                // header and footer rows have no entry in the list
                if(position<1||position>my_list_text_more.size()){
                    return;
                }

                // Each key is tested in a separate if. A row runs only the branch whose key
                // matches and passes over the rest. For example, position 2 reads index 1,
                // "rate_app", and opens the store page built from this app's own package name.
                if(my_list_text_more.get(position-1).name_img.equals("rate_app")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        // Shown when no installed activity can handle the store URL.
                        Toast.makeText(getContext(), "Could not launch Play Store!",Toast.LENGTH_SHORT).show();
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("female")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=rallevex.ny.women.fitness.miss.bikini")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getContext(), "Could not launch Play Store!",Toast.LENGTH_SHORT).show();
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("fitness")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=rallevex.my.fast.fitness")));

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getContext(), "Could not launch Play Store!",Toast.LENGTH_SHORT).show();

                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("yoga")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.yoga")));

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getContext(), "Could not launch Play Store!",Toast.LENGTH_SHORT).show();

                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("facebook")){
                    try {
                        // Shares the store link only through the named package. The third argument
                        // becomes the chooser title.
                        initShareIntent("http://play.google.com/store/apps/details?id=" + getContext().getPackageName(), "com.facebook.katana",getContext().getResources().getString(R.string.facebook));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Log.e("Facebook","Facebook Error this ==>"+anfe);
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("twitter")){
                    try {
                        initShareIntent("http://play.google.com/store/apps/details?id=" +getContext().getPackageName(), "com.twitter.android",getContext().getResources().getString(R.string.twitter));

                    } catch (android.content.ActivityNotFoundException anfe) {
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("send_feedback")){
                    try {
                        // Fixed recipient, subject and body come from send_message; only the
                        // chooser title varies.
                        send_message(getContext().getResources().getString(R.string.send_feedback));
                    } catch (android.content.ActivityNotFoundException anfe) {
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("tell_friend")){
                    try {
                        // An empty recipient leaves the mailto address blank, so the user chooses
                        // whom to send the store link to.
                        send_message_friend("","Cool App","http://play.google.com/store/apps/details?id=" +getContext().getPackageName(),getContext().getResources().getString(R.string.tell_friend));
                    } catch (android.content.ActivityNotFoundException anfe) {

                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("ic_googleplay")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getContext(), "Could not launch Play Store!",Toast.LENGTH_SHORT).show();
                    }
                }

                if(my_list_text_more.get(position-1).name_img.equals("ic_settings_")){
                    // anim is cleared before the replace so the exit animation requested for this
                    // fragment during the transaction is exit_anim_destroy. The back-stack entry
                    // lets Back return here.
                    anim=false;
                    Fragment fragment;
                    FragmentManager manager = getFragmentManager();
                    fragment = new Fragment6_Settings();
                    manager.beginTransaction().replace(R.id.fragment, fragment)
                            .addToBackStack("frag_option_more").commit();
                }
            }
        });

        // in code flow we use the method expand() and collapse()
        // to expand or collapse the layout
        more_icon.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the collapse until the view has been attached and laid out, so
                // the header section starts closed.
                more_icon.collapse(-1, null);
            }
        });
        return view;
    }
    private void openFacebookApp() {

        String facebookUrl = "https://www.facebook.com/examplestudio";
        String facebookID = "FACEBOOK_PAGE_ID";

        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only way into the catch block below.
            int versionCode = getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;

            if (!facebookID.isEmpty()) {

                // open the Facebook app using facebookID (fb://profile/facebookID or fb://page/facebookID)
                Uri uri = Uri.parse("fb://page/" + facebookID);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                Log.e("Facebook","open the Facebook app using facebookID (fb://profile/facebookID or fb://page/facebookID==>"+uri);

            } else if (versionCode >= 3002850 && !facebookUrl.isEmpty()) {
                // open Facebook app using facebook url
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                Log.e("Facebook","open Facebook app using facebook url==>"+uri);

            } else {
                Log.e("Facebook","Facebook is not installed. Open the browser");

                Uri uri = Uri.parse(facebookUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Facebook is not installed. Open the browser
            Log.e("Facebook","Facebook is not installed. Open the browser==>"+e);

            Uri uri = Uri.parse(facebookUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }
    /**
     * setPackage limits the view intent to the Instagram app. If that app is missing,
     * startActivity throws ActivityNotFoundException and the same profile URL is opened without a
     * package, so any browser can handle it.
     */
    private void openInstagramApp() {

        Uri uri = Uri.parse("http://instagram.com/examplestudio");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/examplestudio")));
        }

    }
    private void openTwitterApp() {
        Intent intent;
        try {
            getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=TWITTER_USER_ID"));
            // The new-task flag is added only on the app path, not on the web fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio"));
        }
        startActivity(intent);
    }

    /**
     * Builds a plain-text ACTION_SEND restricted to the given package and wraps it in a chooser
     * titled name_action. The callers pass the store link as the text.
     */
    private void initShareIntent(String _text,String application,String name_action) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, _text);
        shareIntent.setType("text/plain");
        shareIntent.setPackage(application);
        // Grants read permission on URIs the intent carries; the shared content here is text.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent,name_action));
    }
    private void send_message(String name_action) {

        // ACTION_SENDTO with a mailto URI limits the handlers to email apps. Subject and body are
        // fixed strings.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto: feedback@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
        startActivity(Intent.createChooser(emailIntent, name_action));

    }
    /**
     * Same shape as send_message, but the recipient, subject and body are all supplied by the
     * caller. Used both for direct feedback and for the tell-a-friend row.
     */
    private void send_message_friend(String email,String subject,String text,String name_action) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto: "+email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(emailIntent,name_action));
    }

    /**
     * These lifecycle overrides only call through to the Fragment implementation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns null for an enter transition, so no custom animation is supplied then. For an exit
     * it loads exit_anim or exit_anim_destroy depending on anim. Each enter path leaves
     * Constants.switch_cat equal to "attach", whatever its previous value.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;

        // Stored so back_pressed can tell whether the fragment was last animated in.
        intrare=enter;

        if (!enter) {
            if (anim)
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            else
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);


        } else {
            if (enter) {
                if (anim) {
                    if (!Constants.switch_cat.equals("attach")) {
                        Constants.switch_cat="attach";
                    }

                } else {
                    Constants.switch_cat="attach";
                }
            }
        }
        return animation;
    }
    /**
     * Sets anim back to true only if the last animation callback was an enter, so the next exit
     * uses exit_anim again. The log line is written on every call.
     */
    public void back_pressed(){
        Log.e("Back","Back pressed Category Settings");
        if(intrare==true){
            anim = true;
        }
    }
}
