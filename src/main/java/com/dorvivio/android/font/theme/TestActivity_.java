/*
 * Generated AndroidAnnotations subclass that performs the wiring declared by TestActivity's
 * annotations. onCreate swaps in this activity's view-change notifier, registers itself and
 * injects the font extra before the parent's onCreate runs, then sets the layout. Every
 * setContentView overload fires onViewChanged, which binds the annotated fields, attaches click,
 * spinner and text listeners that call the parent's handlers, and finally calls setupViews. A
 * nested intent builder starts the activity with the font extra from a context or from either kind
 * of fragment.
 */
package com.dorvivio.android.font.theme;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestActivity_
    extends TestActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's font method and injectExtras_, so writer and reader agree on one
     * string.
     */
    public final static String FONT_EXTRA = "font";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced so that the registration in init_ goes to this
        // activity's own notifier. The previous notifier is restored once the parent's onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected first, so font is set before view binding triggers setupViews.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so setupViews runs at the end of onCreate, after
        // the parent has restored the saved colors.
        setContentView(R.layout.activity_tester);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so fields are rebound and listeners reattached whenever the
        // content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TestActivity_.IntentBuilder_ intent(Context context) {
        return new TestActivity_.IntentBuilder_(context);
    }

    public static TestActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TestActivity_.IntentBuilder_(fragment);
    }

    public static TestActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new TestActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id; a view missing from the layout leaves its field null.
        background = hasViews.internalFindViewById(R.id.background);
        editText = hasViews.internalFindViewById(R.id.editText);
        sizeSpinner = hasViews.internalFindViewById(R.id.sizeSpinner);
        text = hasViews.internalFindViewById(R.id.text);
        bannerAdView = hasViews.internalFindViewById(R.id.adView);
        View view_invert = hasViews.internalFindViewById(R.id.invert);
        View view_settings = hasViews.internalFindViewById(R.id.settings);
        // Listeners are attached only to views that exist in the layout.
        if (view_invert!= null) {
            view_invert.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    TestActivity_.this.invert();
                }

            }
            );
        }

        if (view_settings!= null) {
            view_settings.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    TestActivity_.this.settings();
                }

            }
            );
        }

        // This listener is set before setupViews calls setSelection(2), so the default selection
        // reaches sizeSelected through it.
        if (sizeSpinner!= null) {
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    TestActivity_.this.sizeSelected(false, null);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter item is cast to String, so the spinner's adapter must hold
                    // strings.
                    TestActivity_.this.sizeSelected(true, ((String) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }

        // The same editText view is fetched again as a TextView so the watcher can be attached.
        TextView view_editText = hasViews.internalFindViewById(R.id.editText);
        if (view_editText!= null) {
            view_editText.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(final Editable editable) {
                }

                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                    // Fires on every edit, deletions included, so clearing the field restores the
                    // default sample text.
                    TestActivity_.this.editTextChange();
                }

            }
            );
        }

        // Runs last, after all fields are bound and all listeners attached.
        setupViews();
    }

    private void injectExtras_() {
        // Without extras, or without the font key, font keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FONT_EXTRA)) {
                this.font = extras_.getString(FONT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps font in step with the most recent intent.
        super.setIntent(newIntent);
        injectExtras_();
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<TestActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that a
            // result goes back to it.
            super(fragment.getActivity(), TestActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context. The support-fragment path starts without the stored options, and any other
            // context only starts the activity plainly, so no result reaches a caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public TestActivity_.IntentBuilder_ font(String font) {
            // Stores the font file name that TestActivity later resolves under its fonts and xml
            // asset folders.
            return super.extra(FONT_EXTRA, font);
        }

    }

}
