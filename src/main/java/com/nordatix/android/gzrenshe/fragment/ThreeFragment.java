/*
 * Shows the signed-in user's profile on a cached layout and routes each row tap to a screen, or to
 * LoginActivity when MyApplication holds no UserBean. onCreateView inflates and binds the views
 * once, init fills or clears them, and onActivityCreated attaches click handlers to those bound
 * views, so it relies on the first onCreateView having run. The shared state is the
 * application-wide UserBean plus the static update flag; onResume copies the bean into the local
 * field and redraws only when the flag is set. Logging out clears the display, the application's
 * bean, push registration and the saved password entry.
 */
package com.nordatix.android.gzrenshe.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.XGPushUtil;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.grxx.GrxxXgActivity;
import com.nordatix.android.gzrenshe.grxx.JbSjhdzActivity;
import com.nordatix.android.gzrenshe.grxx.QxSfrdActivity;
import com.nordatix.android.gzrenshe.grxx.XgPassword;
import com.nordatix.android.gzrenshe.grxx.XgZfPasswordActivity;
import com.nordatix.android.gzrenshe.gxfw.TzdzActivity;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.SPUtil;
import com.nordatix.android.gzrenshe.util.Tool;
import com.nordatix.android.gzrenshe.xxcx.CbxxActivity;
import com.nordatix.android.gzrenshe.xxcx.TzxxActivity;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class ThreeFragment extends Fragment implements ESSCCallBack {
	/**
	 * 个人信息
	 */
	private LinearLayout btn_lin;// 退出
	private ImageView tx;
	private TextView nameText, sexText, idNumberText, birthDateText, phoneText, cardNumberText, cardStatusText, certStatusText, t15, t16, t17, t18, dl;

	private RelativeLayout yhxx, Rel1,  Rel2, Rel3, Rel4, Rel5, Rel6, Rel7, Rel8, Rel9;

	/**
	 * Public and static so other classes can request a refresh, since nothing in this class sets
	 * it to true; onResume redraws and then resets it to false, so each request causes one
	 * refresh.
	 */
	public static boolean update = false;
	/**
	 * Snapshot of the application's UserBean taken in onResume; init(true) shows the logged-in
	 * layout only when this is non-null.
	 */
	private UserBean userBean;
	private View rootView;// 缓存Fragment view
	private LinearLayout dlLin;
	/**
	 * Set after the first view binding so later onCreateView calls reuse the bound fields and do
	 * not reset the display with init(false).
	 */
	private boolean FirstLoad;
	private AlertDialog mAlertDialog;
	private MyProgressDialog dialog;
	private Button button2;

	private Toast toast;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls so the displayed state survives view recreation;
		// inflating with a null parent leaves layout parameters to whichever container adds it.
		if (rootView==null) {
            rootView = inflater.inflate(R.layout.contact, null);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; adding it again while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
		if (!FirstLoad) {
			btn_lin = rootView.findViewById(R.id.btn_lin);
			tx = rootView.findViewById(R.id.txImg);
			nameText = (TextView) rootView.findViewById(R.id.t1);
			sexText = (TextView) rootView.findViewById(R.id.t2);
			idNumberText = (TextView) rootView.findViewById(R.id.t3);
			birthDateText = (TextView) rootView.findViewById(R.id.t4);

			phoneText = (TextView) rootView.findViewById(R.id.t11);
			cardNumberText = (TextView) rootView.findViewById(R.id.t12);
			cardStatusText = (TextView) rootView.findViewById(R.id.t13);
			certStatusText = (TextView) rootView.findViewById(R.id.t14);

			dl = (TextView) rootView.findViewById(R.id.dl);

			dlLin = rootView.findViewById(R.id.dlLin);

			yhxx = rootView.findViewById(R.id.yhxx);
			Rel1 = rootView.findViewById(R.id.Rel1);//登记绑定手机号码
			Rel2 = rootView.findViewById(R.id.Rel2);
			Rel3 = rootView.findViewById(R.id.Rel3);
			Rel4 = rootView.findViewById(R.id.Rel4);
			Rel5 = rootView.findViewById(R.id.Rel5);
			Rel6 = rootView.findViewById(R.id.Rel6);
			Rel7 = rootView.findViewById(R.id.Rel7);
			Rel8 = rootView.findViewById(R.id.Rel8);
			Rel9 = rootView.findViewById(R.id.Rel9);
			button2 = (Button) rootView.findViewById(R.id.button2);
			// Starts in the logged-out state; onResume switches to the logged-in display once
			// update is set.
			init(false);
			FirstLoad = true;
		}
		return rootView;
	}
	
	private void init(boolean loggedIn) {
		// 已登录
		if (loggedIn && userBean != null) {
			dlLin.setVisibility(View.GONE);// 隐藏登陆按钮(此时已登陆,隐藏)
			btn_lin.setVisibility(View.VISIBLE);// 显示退出登陆按钮
			nameText.setText("姓名：" + userBean.getAAC003());
			sexText.setText("性别：" + userBean.getAAC004());
			idNumberText.setText("身份证号：" + userBean.getAAC002());
			birthDateText.setText("出生日期：" + userBean.getAAC006());
			
			// Center-cropped avatar at high load priority, with the default tx drawable shown
			// while loading and when the load fails.
			RequestOptions options = new RequestOptions()
					.centerCrop()
					.placeholder(R.drawable.tx)
					.error(R.drawable.tx)
					.priority(Priority.HIGH);
			Glide.with(getContext())
					.load(userBean.getPHOTO())
					.apply(options)
					.into(tx);

			phoneText.setText(userBean.getCAC028());
			// The card number passes through Tool.getTxt, while the other fields are shown exactly
			// as stored.
			cardNumberText.setText(Tool.getTxt(userBean.getSBKH()));
			cardStatusText.setText(userBean.getSBKZT());
			certStatusText.setText(userBean.getSFRZZT());
		} else {// 未登录
			dlLin.setVisibility(View.VISIBLE);
			nameText.setText("");
			sexText.setText("");
			idNumberText.setText("");
			birthDateText.setText("");
			// Cancels any pending avatar load first so a late result cannot overwrite the default
			// image set next.
			Glide.with(getContext()).clear(tx);
			tx.setImageResource(R.drawable.tx);
			phoneText.setText("");
			cardNumberText.setText("");
			cardStatusText.setText("");
			certStatusText.setText("");
			btn_lin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// button2 is bound in onCreateView, which runs before this callback, so the field is not
		// null here.
		button2.setOnClickListener(new View.OnClickListener() {// 退出登入

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("是否退出当前账号，并清除登录密码？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The view is reset, then the application bean is cleared so every row
						// handler sends the user to LoginActivity, push is unregistered, and the
						// saved "spassword" value is overwritten with an empty string.
						init(false);
						MyApplication.getInstance().setUserBean(null);
						new XGPushUtil(getActivity()).unregisterPush();
						SPUtil.put("spassword", "");
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

		yhxx.setOnClickListener(new View.OnClickListener() {// 用户信息

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// As in the rows below, the live application bean, not the cached userBean field,
				// decides whether to open the screen or LoginActivity.
				if (MyApplication.getInstance().getUserBean() != null) {
					intent.setClass(getActivity(), GrxxXgActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

		Rel1.setOnClickListener(new View.OnClickListener() {// 登记绑定手机号码

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
						intent.setClass(getActivity(), JbSjhdzActivity.class);
						// The "type" extra depends on the stored phone: an empty CAC028 gives
						// "绑定", and any other value, including null, gives "解绑".
						if("".equals(MyApplication.getInstance().getUserBean().getCAC028())) {
							intent.putExtra("type", "绑定");
						}else {
							intent.putExtra("type", "解绑");
						}
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				getActivity().startActivity(intent);

			}
		});

		Rel4.setOnClickListener(new View.OnClickListener() {// 身份认定

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
						// Only an SFRZZT equal to "未认定" opens JbSjhdzActivity with type "已认定"; any
						// other status, including null, opens QxSfrdActivity with type "解除认定".
						if("未认定".equals(MyApplication.getInstance().getUserBean().getSFRZZT())){
							intent.putExtra("type", "已认定");
							intent.setClass(getActivity(), JbSjhdzActivity.class);
						}else {
							intent.putExtra("type", "解除认定");
							intent.setClass(getActivity(), QxSfrdActivity.class);
						}
					getActivity().startActivity(intent);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});
		
		Rel5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
					intent.setClass(getActivity(), CbxxActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});
		
		Rel6.setOnClickListener(new View.OnClickListener() {// 通知消息

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
					intent.setClass(getActivity(), TzxxActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});
		
		Rel7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
					intent.setClass(getActivity(), TzdzActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

		Rel8.setOnClickListener(new View.OnClickListener() {// 修改密码

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
					if (MyApplication.getInstance().getUserBean() != null) {
						intent.setClass(getActivity(), XgPassword.class);
						getActivity().startActivity(intent);
					} else {
						intent.setClass(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
					}
			}
		});

		Rel9.setOnClickListener(new View.OnClickListener() {// 修改支付密码

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (MyApplication.getInstance().getUserBean() != null) {
						// Only the "已认定" status opens XgZfPasswordActivity; any other status keeps
						// the user here with a notice dialog and starts no activity.
						if("已认定".equals(MyApplication.getInstance().getUserBean().getSFRZZT())) {
							intent.putExtra("type", "解除认定");
							intent.setClass(getActivity(), XgZfPasswordActivity.class);
							getActivity().startActivity(intent);
						}else {
							showNoticeDialog("      请先申请身份认定，再修改支付密码");
						}
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

		// Starts LoginActivity without checking whether a user is already stored.
		dl.setOnClickListener(new View.OnClickListener() {// 登入

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		// When update is false, a resume leaves the display untouched.
		if (update) {
			Intent intent = new Intent();
			// With no stored user the login screen is started, but execution continues: init(true)
			// then sees a null userBean and shows the cleared state.
			if (MyApplication.getInstance().getUserBean() == null) {
				intent.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
			userBean = MyApplication.getInstance().getUserBean();
			init(true);
			update = false;
		}
	}

	// 显示提示对话框
	private void showNoticeDialog(String notice_msg){
		// A custom TextView replaces the default title so its size, padding and green color can be
		// set.
		TextView textView = new TextView(getActivity());
		textView.setText("提示");//设置Title内容
		textView.setTextSize(18);//设置Title字体大小
		textView.setPadding(50,20,10,0);
		textView.setTextColor(Color.parseColor("#03aa00"));
		mAlertDialog = new  AlertDialog.Builder(getActivity())
				.setCustomTitle(textView)
				.setMessage(notice_msg)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,  int which) {// 确定按钮的响应事件

								dialog.dismiss();
							}
						}).create();
		// The back key and outside taps are disabled, so the dialog closes only through its
		// button.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(false);
		mAlertDialog.show();
		// The positive button exists only after show(), so its text color is set last; 0xff009688
		// is an opaque ARGB color.
		mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff009688);
	}

	/**
	 * ESSCCallBack results are only printed to standard output with a tag; no state changes.
	 */
	@Override
	public void onResult(String s) {
		System.out.println("-----s1-----"+s);
	}

	@Override
	public void onSceneResult(String s) {
		System.out.println("-----s2-----"+s);
	}
}
