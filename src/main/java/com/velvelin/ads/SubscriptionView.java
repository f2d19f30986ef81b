/*
 * Shows three subscription plan cards, fills them with placeholder strings when the view is
 * created, and rebinds them later with real plan data. The presenter drives it through onMessage:
 * message 1 carries the plan list for bindPlans, 2 shows a toast, and 3 hides every card once the
 * app reports premium. Each bound card keeps its PlanSku as the container's tag, and onClick hands
 * that tag to presenter.purchase.
 */
package com.velvelin.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SubscriptionView extends BasePage<SubscriptionPresenter> implements View.OnClickListener {
    public ViewGroup firstPlanContainer;
    public TextView  firstPlanStrikePrice;
    public TextView  firstPlanPrice;
    public TextView  firstPlanPeriod;
    public TextView  firstPlanTitle;

    public ViewGroup secondPlanContainer;
    public TextView  secondPlanStrikePrice;
    public TextView  secondPlanPrice;
    public TextView  secondPlanPeriod;
    public TextView  secondPlanTitle;

    public ViewGroup thirdPlanContainer;
    public TextView  thirdPlanStrikePrice;
    public TextView  thirdPlanPrice;
    public TextView  thirdPlanPeriod;
    public TextView  thirdPlanTitle;

    public SubscriptionView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initToolbar();
        setTitleRes(R.string.nw);
    }

    @Override
    public void onViewCreated(View root) {
        ((TextView) findViewById(R.id.p1)).setText(getString(R.string.no));
        ((TextView) findViewById(R.id.p2)).setText(getString(R.string.np));
        ((TextView) findViewById(R.id.m7)).setText(getString(R.string.nq));
        ((TextView) findViewById(R.id.m8)).setText(getString(R.string.nq));
        ((TextView) findViewById(R.id.m9)).setText(getString(R.string.nq));

        // The three groups of fields are looked up in the same order and filled the same way; only
        // their view ids differ.
        firstPlanContainer = (ViewGroup) findViewById(R.id.p4);
        firstPlanTitle = (TextView) findViewById(R.id.mc);
        firstPlanStrikePrice = (TextView) findViewById(R.id.m_);
        firstPlanPeriod = (TextView) findViewById(R.id.mf);
        firstPlanPrice = (TextView) findViewById(R.id.m4);

        secondPlanContainer = (ViewGroup) findViewById(R.id.p5);
        secondPlanTitle = (TextView) findViewById(R.id.md);
        secondPlanStrikePrice = (TextView) findViewById(R.id.ma);
        secondPlanPeriod = (TextView) findViewById(R.id.mg);
        secondPlanPrice = (TextView) findViewById(R.id.m5);

        thirdPlanContainer = (ViewGroup) findViewById(R.id.p6);
        thirdPlanTitle = (TextView) findViewById(R.id.me);
        thirdPlanStrikePrice = (TextView) findViewById(R.id.mb);
        thirdPlanPeriod = (TextView) findViewById(R.id.mh);
        thirdPlanPrice = (TextView) findViewById(R.id.m6);

        // Placeholder text shown until bindPlans runs; the strike price and the price start from
        // the same string.
        firstPlanTitle.setText(getString(R.string.nl));
        firstPlanStrikePrice.setText(getString(R.string.nn));
        firstPlanPeriod.setText(getString(R.string.nm));
        firstPlanPrice.setText(getString(R.string.nn));
        // Draws the strike price crossed out.
        firstPlanStrikePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        secondPlanTitle.setText(getString(R.string.nl));
        secondPlanStrikePrice.setText(getString(R.string.nn));
        secondPlanPeriod.setText(getString(R.string.nm));
        secondPlanPrice.setText(getString(R.string.nn));
        secondPlanStrikePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        thirdPlanTitle.setText(getString(R.string.nl));
        thirdPlanStrikePrice.setText(getString(R.string.nn));
        thirdPlanPeriod.setText(getString(R.string.nm));
        thirdPlanPrice.setText(getString(R.string.nn));
        thirdPlanStrikePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Container tags stay null until bindPlans runs, so a tap before plans arrive buys
        // nothing.
        findViewById(R.id.p4).setOnClickListener(this);
        findViewById(R.id.p5).setOnClickListener(this);
        findViewById(R.id.p6).setOnClickListener(this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.ag;
    }

    @Override
    public void applyTheme(ImageView back, TextView title) {
        super.applyTheme(back, title);
        // Applied after the base theme, so these colours override whatever it set.
        title.setTextColor(resolveColor(R.color.fo));
        back.setColorFilter(resolveColor(R.color.ao));
    }

    @Override
    public void onMessage(int what, Object data) {
        switch (what) {
            case 1:
                bindPlans(data);
                break;
            case 2:
                ToastUtil.showShort(getString(R.string.nj));
                break;
            case 3:
                // Message 3 does nothing unless the app reports premium; nothing in this class
                // makes the hidden cards visible again.
                if (app.isPremium()) {
                    firstPlanContainer.setVisibility(View.GONE);
                    secondPlanContainer.setVisibility(View.GONE);
                    thirdPlanContainer.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.p3)).setImageResource(R.drawable.hf);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p4:
                // A null tag means bindPlans has not stored a plan for this card.
                if (firstPlanContainer.getTag() != null) {
                    presenter.purchase((PlanSku) firstPlanContainer.getTag());
                }
                break;
            case R.id.p5:
                if (secondPlanContainer.getTag() != null) {
                    presenter.purchase((PlanSku) secondPlanContainer.getTag());
                }
                break;
            case R.id.p6:
                if (thirdPlanContainer.getTag() != null) {
                    presenter.purchase((PlanSku) thirdPlanContainer.getTag());
                }
                break;
        }
        // Logged on every click, including taps on a card that has no plan.
        app.logEvent("fun", "subscription", "sub_click");
    }

    @SuppressWarnings("unchecked")
    public final void bindPlans(Object object) {
        // The message payload must be a List; a null or empty list shows a toast and leaves the
        // placeholders and null tags in place.
        List details = (List) object;
        if ((details == null) || (details.size() == 0)) {
            ToastUtil.showShort(getString(R.string.nk));
            return;
        }

        // Entries 0 to 2 are read, so format must return at least three plans.
        List<PlanFormatter.PlanInfo> plans = PlanFormatter.format(details);

        // The first formatted plan goes to the middle card, the second to the first card and the
        // third to the last card.
        PlanFormatter.PlanInfo planInfo = plans.get(0);
        secondPlanContainer.setTag(planInfo.sku);
        secondPlanTitle.setText(planInfo.title);
        secondPlanStrikePrice.setText(planInfo.strikePrice);
        secondPlanPeriod.setText(planInfo.period);
        secondPlanPrice.setText(planInfo.price);
        // The period line is hidden when showPeriod is false.
        secondPlanPeriod.setVisibility(planInfo.showPeriod ? View.VISIBLE : View.GONE);

        planInfo = plans.get(1);
        firstPlanContainer.setTag(planInfo.sku);
        firstPlanTitle.setText(planInfo.title);
        firstPlanStrikePrice.setText(planInfo.strikePrice);
        firstPlanPeriod.setText(planInfo.period);
        firstPlanPrice.setText(planInfo.price);
        firstPlanPeriod.setVisibility(planInfo.showPeriod ? View.VISIBLE : View.GONE);

        planInfo = plans.get(2);
        thirdPlanContainer.setTag(planInfo.sku);
        thirdPlanTitle.setText(planInfo.title);
        thirdPlanStrikePrice.setText(planInfo.strikePrice);
        thirdPlanPeriod.setText(planInfo.period);
        thirdPlanPrice.setText(planInfo.price);
        thirdPlanPeriod.setVisibility(planInfo.showPeriod ? View.VISIBLE : View.GONE);
    }
}
