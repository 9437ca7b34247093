/*
 * Settings screen with a log-out button and notification checkboxes. init injects the views, hides
 * the email and push boxes, creates a UserPresenterImpl, wires five boxes to onCheckedChanged and
 * applies the current account's flags. While resumed, the fragment listens to AccountData, and
 * every account change or successful user update re-applies the flags. A user toggle copies all
 * five boxes into the account's User and asks the presenter to update it. falsePositive stops
 * applyFlags from being taken for a user toggle.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.AccountData;
import me.round.app.AppNavigation;
import me.round.app.R;
import me.round.app.dialog.DlgConfirm;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.UserPresenter;
import me.round.app.mvp.presenter.UserPresenterImpl;
import me.round.app.mvp.view.UserView;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;
import me.round.app.view.LayoutCheckBox;

public class FrSettings extends BaseFragment implements AccountData.ChangeListener, UserView,
		LayoutCheckBox.OnCheckedChangeListener {

	@InjectView(R.id.btnLogOut)
	Button btnLogOut;
	@InjectView(R.id.toolbar)
	ExtToolbar toolbar;
	@InjectView(R.id.cbEmailNotifications)
	LayoutCheckBox cbEmailNotifications;
	@InjectView(R.id.cbPushNotifications)
	LayoutCheckBox cbPushNotifications;
	@InjectView(R.id.cbNewSpaces)
	LayoutCheckBox cbNewSpaces;
	@InjectView(R.id.cbNewLikes)
	LayoutCheckBox cbNewLikes;
	@InjectView(R.id.cbNewComments)
	LayoutCheckBox cbNewComments;
	@InjectView(R.id.cbNewFollowers)
	LayoutCheckBox cbNewFollowers;
	@InjectView(R.id.cbFeatureUpdates)
	LayoutCheckBox cbFeatureUpdates;

	/**
	 * True only while applyFlags sets boxes in code; onCheckedChanged ignores events while it is
	 * set.
	 */
	private boolean falsePositive;
	/**
	 * Created in init. The lifecycle methods call it without a null check, so init must run before
	 * onStart.
	 */
	private UserPresenter presenter;

	@Override
	protected int getLayoutResId() {
		return 2130968682;
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.bindView(this);

		final AccountData accountData = Dagger.component().getAccountData();
		// The listener is registered before update(), so account data arriving from that refresh
		// reaches onAccountChanged and applyFlags.
		Dagger.component().getAccountData().addOnChangeListener(this);
		accountData.update();
	}

	@Override
	public void onPause() {
		// Unregistered before super.onPause, so no account change is applied while paused.
		Dagger.component().getAccountData().removeOnChangeListener(this);
		super.onPause();
		presenter.unbindView(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		presenter.start();
	}

	@Override
	public void onStop() {
		super.onStop();

		presenter.stop();
	}

	@Override
	protected void init(View rootView) {
		super.init(rootView);

		ButterKnife.inject(this, rootView);

		// The email and push boxes are hidden, yet applyFlags still sets their enabled and checked
		// state.
		cbEmailNotifications.setVisibility(View.GONE);
		cbPushNotifications.setVisibility(View.GONE);

		presenter = new UserPresenterImpl();
		toolbar.setTitle(2131296530);

		cbNewSpaces.setOnCheckedChangeListener(this);
		cbFeatureUpdates.setOnCheckedChangeListener(this);
		cbNewLikes.setOnCheckedChangeListener(this);
		cbNewComments.setOnCheckedChangeListener(this);
		cbNewFollowers.setOnCheckedChangeListener(this);

		// Seeds the boxes from the account's current user, which may be null. In that case every
		// box is disabled.
		applyFlags(Dagger.component().getAccountData().getUser());
	}

	private void applyFlags(@Nullable User user) {

		// suppresses onCheckedChanged while the boxes are set programmatically
		falsePositive = true;

		// we disable all options when there is no user
		cbEmailNotifications.setEnabled(user != null);
		cbPushNotifications.setEnabled(user != null);
		cbNewSpaces.setEnabled(user != null);
		cbFeatureUpdates.setEnabled(user != null);
		cbNewLikes.setEnabled(user != null);
		cbNewComments.setEnabled(user != null);
		cbNewFollowers.setEnabled(user != null);

		if (null != user) {
			// With a user present, the push box is always disabled and unchecked, overriding the
			// enable above.
			cbPushNotifications.setEnabled(false);
			cbPushNotifications.setChecked(false);

			// The non-short-circuit | makes all five setChecked calls run. The email box is
			// checked from the OR of their return values.
			boolean flag = cbNewSpaces.setChecked(user.notifyToured());
			flag = flag | cbNewLikes.setChecked(user.notifyLiked());
			flag = flag | cbNewComments.setChecked(user.notifyCommented());
			flag = flag | cbNewFollowers.setChecked(user.notifyFollowed());
			flag = flag | cbFeatureUpdates.setChecked(user.notifyUpdated());
			cbEmailNotifications.setChecked(flag);
		}

		falsePositive = false;
	}

	@Override
	protected Toolbar getToolbar() {
		return this.toolbar;
	}

	@OnClick(R.id.btnLogOut)
	void onLogOutClick() {
		// Asks for confirmation before logging out. Only the confirm action signs out and
		// navigates to EXPLORE.
		new DlgConfirm.Builder(getChildFragmentManager()).title(getString(2131296421))
				.message(getString(2131296420))
				.confirm(getString(2131296423), new Runnable() {
					@Override
					public void run() {
						Dagger.component().getAccountData().signOut();
						AppNavigation.navigate(AppNavigation.Destination.EXPLORE,
								getActivity());
					}
				}).build();
	}

	@Override
	public void onCheckedChanged(LayoutCheckBox checkBox, boolean flag) {
		if (!falsePositive) {
			final AccountData accountData = Dagger.component().getAccountData();
			User user = accountData.getUser();
			// All five boxes are copied into the user, not only the one that changed, so the user
			// object mirrors the whole screen.
			if (null != user) {
				user.setNotifyToured(cbNewSpaces.isChecked());
				user.setNotifyUpdated(cbFeatureUpdates.isChecked());
				user.setNotifyLiked(cbNewLikes.isChecked());
				user.setNotifyCommented(cbNewComments.isChecked());
				user.setNotifyFollowed(cbNewFollowers.isChecked());
			} else {
				// Without a user, an account refresh is requested, and presenter.updateUser below
				// is still called, with null.
				accountData.update(); // fetch user
			}
			presenter.updateUser(user);
		}
	}

	@Override
	public void showProgress() {
		// NOOP
	}

	@Override
	public void onUserUpdated(User user) {
		// The boxes are redrawn from the user the presenter returns, then a snackbar confirms the
		// update.
		applyFlags(user);
		ViewUtils.showSnackbar(this.rootView, getString(2131296541));
	}

	@Override
	public void onHandleError(ErrorMessage errorMessage) {
		ViewUtils.showSnackbar(this.rootView, errorMessage);
	}

	@Override
	public void onAccountChanged(AccountData accountData) {
		// Called through the AccountData listener registered in onResume.
		applyFlags(accountData.getUser());
	}

}
