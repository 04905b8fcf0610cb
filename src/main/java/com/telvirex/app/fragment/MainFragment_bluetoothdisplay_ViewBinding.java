/*
 * Wires the views of the fragment's layout into fields of MainFragment_bluetoothdisplay through
 * ButterKnife and routes clicks to the fragment's handler methods. The constructor looks up each
 * view by resource id inside the given source view, casts it and stores it on the target. For 18
 * clickable views it also keeps the view in a field of this object and installs a debouncing
 * listener that calls one fragment method. unbind reverses this once: it nulls the stored fields
 * on the fragment, detaches each listener and forgets the held views. Construction must come
 * before unbind, and unbind may run only once per instance.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implements Unbinder so the caller can hold this object and release the bindings through that
 * interface; one instance serves one target and one source view.
 */
public class MainFragment_bluetoothdisplay_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * already released.
   */
  private MainFragment_bluetoothdisplay target;

  /**
   * Views that received a click listener, kept so unbind can detach the listeners; print_qr is
   * among them even though the fragment has no field for it, so this is the only reference kept to
   * that view.
   */
  private View qrscanClick, bluebut1Click, bluebut2Click, bluebut3Click, bluebut4Click, bluebut5Click, bluebut6Click, bluebut7Click, bluebut8Click, bluebut9Click, bluebut10Click, bluebut11Click, bluebut12Click, bluebut13Click, bluebut14Click, bluebut15Click, scanBlueClick, printQrClick;

  /**
   * Precondition: source must contain every id looked up below with the expected type, otherwise a
   * lookup throws and the target is left partly bound, with the fields assigned before the failing
   * lookup already set.
   */
  public MainFragment_bluetoothdisplay_ViewBinding(final MainFragment_bluetoothdisplay target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view so one looked-up object can be cast into the
    // fragment field, kept for unbind and given a listener.
    View view;
    // The description string only feeds the exception message ButterKnife throws when the id is
    // absent from source or the view found is not a TextView.
    target.tv_blue_hwvesion = Utils.findRequiredViewAsType(source, R.id.tv_blue_hwvesion, "field 'tv_blue_hwvesion'", TextView.class);
    target.tv_blue_softvesion = Utils.findRequiredViewAsType(source, R.id.tv_blue_softvesion, "field 'tv_blue_softvesion'", TextView.class);
    target.tv_blue_battery = Utils.findRequiredViewAsType(source, R.id.tv_blue_battery, "field 'tv_blue_battery'", TextView.class);
    target.bluename1 = Utils.findRequiredViewAsType(source, R.id.bluename1, "field 'bluename1'", TextView.class);
    target.bluename2 = Utils.findRequiredViewAsType(source, R.id.bluename2, "field 'bluename2'", TextView.class);
    target.bluename3 = Utils.findRequiredViewAsType(source, R.id.bluename3, "field 'bluename3'", TextView.class);
    target.bluename4 = Utils.findRequiredViewAsType(source, R.id.bluename4, "field 'bluename4'", TextView.class);
    target.bluename5 = Utils.findRequiredViewAsType(source, R.id.bluename5, "field 'bluename5'", TextView.class);
    target.bluename6 = Utils.findRequiredViewAsType(source, R.id.bluename6, "field 'bluename6'", TextView.class);
    target.bluename7 = Utils.findRequiredViewAsType(source, R.id.bluename7, "field 'bluename7'", TextView.class);
    target.bluename8 = Utils.findRequiredViewAsType(source, R.id.bluename8, "field 'bluename8'", TextView.class);
    target.bluename9 = Utils.findRequiredViewAsType(source, R.id.bluename9, "field 'bluename9'", TextView.class);
    target.bluename10 = Utils.findRequiredViewAsType(source, R.id.bluename10, "field 'bluename10'", TextView.class);
    target.bluename11 = Utils.findRequiredViewAsType(source, R.id.bluename11, "field 'bluename11'", TextView.class);
    target.bluename12 = Utils.findRequiredViewAsType(source, R.id.bluename12, "field 'bluename12'", TextView.class);
    target.bluename13 = Utils.findRequiredViewAsType(source, R.id.bluename13, "field 'bluename13'", TextView.class);
    target.bluename14 = Utils.findRequiredViewAsType(source, R.id.bluename14, "field 'bluename14'", TextView.class);
    target.bluename15 = Utils.findRequiredViewAsType(source, R.id.bluename15, "field 'bluename15'", TextView.class);
    // findRequiredView followed by castView is used here rather than findRequiredViewAsType
    // because the uncast view is also needed for the listener and for qrscanClick; the description
    // names both the field and the method so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.qrscan, "field 'qrscan' and method 'startScan'");
    // Cast to ImageView, unlike the TextView rows; if the layout gives this id a view of an
    // incompatible type, castView throws here.
    target.qrscan = Utils.castView(view, R.id.qrscan, "field 'qrscan'", ImageView.class);
    // Kept so unbind can remove this listener later.
    qrscanClick = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, and
    // that flag is shared by all such listeners, so two quick taps on any of these views fire only
    // the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not this.target, so it would
        // keep calling the fragment after this.target is cleared; that is why unbind must also
        // remove the listener.
        target.startScan();
      }
    });
    // The fifteen bluemac views follow the same plain lookup as the bluename rows; each number
    // from 1 to 15 has one name view, one mac view and one button view.
    target.bluemac1 = Utils.findRequiredViewAsType(source, R.id.bluemac1, "field 'bluemac1'", TextView.class);
    target.bluemac2 = Utils.findRequiredViewAsType(source, R.id.bluemac2, "field 'bluemac2'", TextView.class);
    target.bluemac3 = Utils.findRequiredViewAsType(source, R.id.bluemac3, "field 'bluemac3'", TextView.class);
    target.bluemac4 = Utils.findRequiredViewAsType(source, R.id.bluemac4, "field 'bluemac4'", TextView.class);
    target.bluemac5 = Utils.findRequiredViewAsType(source, R.id.bluemac5, "field 'bluemac5'", TextView.class);
    target.bluemac6 = Utils.findRequiredViewAsType(source, R.id.bluemac6, "field 'bluemac6'", TextView.class);
    target.bluemac7 = Utils.findRequiredViewAsType(source, R.id.bluemac7, "field 'bluemac7'", TextView.class);
    target.bluemac8 = Utils.findRequiredViewAsType(source, R.id.bluemac8, "field 'bluemac8'", TextView.class);
    target.bluemac9 = Utils.findRequiredViewAsType(source, R.id.bluemac9, "field 'bluemac9'", TextView.class);
    target.bluemac10 = Utils.findRequiredViewAsType(source, R.id.bluemac10, "field 'bluemac10'", TextView.class);
    target.bluemac11 = Utils.findRequiredViewAsType(source, R.id.bluemac11, "field 'bluemac11'", TextView.class);
    target.bluemac12 = Utils.findRequiredViewAsType(source, R.id.bluemac12, "field 'bluemac12'", TextView.class);
    target.bluemac13 = Utils.findRequiredViewAsType(source, R.id.bluemac13, "field 'bluemac13'", TextView.class);
    target.bluemac14 = Utils.findRequiredViewAsType(source, R.id.bluemac14, "field 'bluemac14'", TextView.class);
    target.bluemac15 = Utils.findRequiredViewAsType(source, R.id.bluemac15, "field 'bluemac15'", TextView.class);
    // Each of the fifteen bluebut blocks repeats the qrscan pattern with a TextView cast; button N
    // calls lj_bluebutN, for example a click on bluebut7 runs lj_bluebut7 on the fragment.
    view = Utils.findRequiredView(source, R.id.bluebut1, "field 'bluebut1' and method 'lj_bluebut1'");
    target.bluebut1 = Utils.castView(view, R.id.bluebut1, "field 'bluebut1'", TextView.class);
    bluebut1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut2, "field 'bluebut2' and method 'lj_bluebut2'");
    target.bluebut2 = Utils.castView(view, R.id.bluebut2, "field 'bluebut2'", TextView.class);
    bluebut2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut3, "field 'bluebut3' and method 'lj_bluebut3'");
    target.bluebut3 = Utils.castView(view, R.id.bluebut3, "field 'bluebut3'", TextView.class);
    bluebut3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut4, "field 'bluebut4' and method 'lj_bluebut4'");
    target.bluebut4 = Utils.castView(view, R.id.bluebut4, "field 'bluebut4'", TextView.class);
    bluebut4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut4();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut5, "field 'bluebut5' and method 'lj_bluebut5'");
    target.bluebut5 = Utils.castView(view, R.id.bluebut5, "field 'bluebut5'", TextView.class);
    bluebut5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut5();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut6, "field 'bluebut6' and method 'lj_bluebut6'");
    target.bluebut6 = Utils.castView(view, R.id.bluebut6, "field 'bluebut6'", TextView.class);
    bluebut6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut6();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut7, "field 'bluebut7' and method 'lj_bluebut7'");
    target.bluebut7 = Utils.castView(view, R.id.bluebut7, "field 'bluebut7'", TextView.class);
    bluebut7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut7();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut8, "field 'bluebut8' and method 'lj_bluebut8'");
    target.bluebut8 = Utils.castView(view, R.id.bluebut8, "field 'bluebut8'", TextView.class);
    bluebut8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut8();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut9, "field 'bluebut9' and method 'lj_bluebut9'");
    target.bluebut9 = Utils.castView(view, R.id.bluebut9, "field 'bluebut9'", TextView.class);
    bluebut9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut9();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut10, "field 'bluebut10' and method 'lj_bluebut10'");
    target.bluebut10 = Utils.castView(view, R.id.bluebut10, "field 'bluebut10'", TextView.class);
    bluebut10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut10();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut11, "field 'bluebut11' and method 'lj_bluebut11'");
    target.bluebut11 = Utils.castView(view, R.id.bluebut11, "field 'bluebut11'", TextView.class);
    bluebut11Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut11();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut12, "field 'bluebut12' and method 'lj_bluebut12'");
    target.bluebut12 = Utils.castView(view, R.id.bluebut12, "field 'bluebut12'", TextView.class);
    bluebut12Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut12();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut13, "field 'bluebut13' and method 'lj_bluebut13'");
    target.bluebut13 = Utils.castView(view, R.id.bluebut13, "field 'bluebut13'", TextView.class);
    bluebut13Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut13();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut14, "field 'bluebut14' and method 'lj_bluebut14'");
    target.bluebut14 = Utils.castView(view, R.id.bluebut14, "field 'bluebut14'", TextView.class);
    bluebut14Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut14();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluebut15, "field 'bluebut15' and method 'lj_bluebut15'");
    target.bluebut15 = Utils.castView(view, R.id.bluebut15, "field 'bluebut15'", TextView.class);
    bluebut15Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lj_bluebut15();
      }
    });
    // scan_blue is both stored on the fragment and wired to scan_blue_on, so it takes the same
    // three steps as the buttons above: cast into the field, keep the view, set the listener.
    view = Utils.findRequiredView(source, R.id.scan_blue, "field 'scan_blue' and method 'scan_blue_on'");
    target.scan_blue = Utils.castView(view, R.id.scan_blue, "field 'scan_blue'", TextView.class);
    scanBlueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan_blue_on();
      }
    });
    // The only EditText lookup; a view with this id that is not an EditText makes
    // findRequiredViewAsType throw.
    target.et_ip_new = Utils.findRequiredViewAsType(source, R.id.et_ip_new, "field 'et_ip_new'", EditText.class);
    // The description names only a method: print_qr is found and wired to printBleMacQr but no
    // fragment field is set, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.print_qr, "method 'printBleMacQr'");
    printQrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printBleMacQr();
      }
    });
  }

  /**
   * Releases the bindings; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so this.target can be cleared before the per-field work while
    // the fragment is still reachable.
    MainFragment_bluetoothdisplay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above instead of clearing the fields
    // again.
    this.target = null;

    // Sets each of the 51 bound view fields on the fragment back to null, so the fragment must not
    // use them after unbind until a new binding is made.
    target.tv_blue_hwvesion = null;
    target.tv_blue_softvesion = null;
    target.tv_blue_battery = null;
    target.bluename1 = null;
    target.bluename2 = null;
    target.bluename3 = null;
    target.bluename4 = null;
    target.bluename5 = null;
    target.bluename6 = null;
    target.bluename7 = null;
    target.bluename8 = null;
    target.bluename9 = null;
    target.bluename10 = null;
    target.bluename11 = null;
    target.bluename12 = null;
    target.bluename13 = null;
    target.bluename14 = null;
    target.bluename15 = null;
    target.qrscan = null;
    target.bluemac1 = null;
    target.bluemac2 = null;
    target.bluemac3 = null;
    target.bluemac4 = null;
    target.bluemac5 = null;
    target.bluemac6 = null;
    target.bluemac7 = null;
    target.bluemac8 = null;
    target.bluemac9 = null;
    target.bluemac10 = null;
    target.bluemac11 = null;
    target.bluemac12 = null;
    target.bluemac13 = null;
    target.bluemac14 = null;
    target.bluemac15 = null;
    target.bluebut1 = null;
    target.bluebut2 = null;
    target.bluebut3 = null;
    target.bluebut4 = null;
    target.bluebut5 = null;
    target.bluebut6 = null;
    target.bluebut7 = null;
    target.bluebut8 = null;
    target.bluebut9 = null;
    target.bluebut10 = null;
    target.bluebut11 = null;
    target.bluebut12 = null;
    target.bluebut13 = null;
    target.bluebut14 = null;
    target.bluebut15 = null;
    target.scan_blue = null;
    target.et_ip_new = null;

    // Each of the 18 held views gets a null listener before it is forgotten; without this the
    // views would keep the anonymous listeners, which reference the fragment, and clicks would
    // still reach its handlers.
    qrscanClick.setOnClickListener(null);
    qrscanClick = null;
    bluebut1Click.setOnClickListener(null);
    bluebut1Click = null;
    bluebut2Click.setOnClickListener(null);
    bluebut2Click = null;
    bluebut3Click.setOnClickListener(null);
    bluebut3Click = null;
    bluebut4Click.setOnClickListener(null);
    bluebut4Click = null;
    bluebut5Click.setOnClickListener(null);
    bluebut5Click = null;
    bluebut6Click.setOnClickListener(null);
    bluebut6Click = null;
    bluebut7Click.setOnClickListener(null);
    bluebut7Click = null;
    bluebut8Click.setOnClickListener(null);
    bluebut8Click = null;
    bluebut9Click.setOnClickListener(null);
    bluebut9Click = null;
    bluebut10Click.setOnClickListener(null);
    bluebut10Click = null;
    bluebut11Click.setOnClickListener(null);
    bluebut11Click = null;
    bluebut12Click.setOnClickListener(null);
    bluebut12Click = null;
    bluebut13Click.setOnClickListener(null);
    bluebut13Click = null;
    bluebut14Click.setOnClickListener(null);
    bluebut14Click = null;
    bluebut15Click.setOnClickListener(null);
    bluebut15Click = null;
    scanBlueClick.setOnClickListener(null);
    scanBlueClick = null;
    // print_qr is detached last; as it was never stored on the fragment, printQrClick is the only
    // reference through which its listener can be removed.
    printQrClick.setOnClickListener(null);
    printQrClick = null;
  }
}
