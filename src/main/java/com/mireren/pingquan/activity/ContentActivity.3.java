package com.mireren.pingquan.activity;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.FabulousListActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.ARewardActivity;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 新闻内容
 *
 */
public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {
	/**
	 * Article detail screen showing text, an optional video with an ad overlay, likes and
	 * comments, and the share, follow, favourite and tip actions.
	 */
	private TextView tv_sc, tv_dz, tv_pl;
	private ImageView mImgPlay, mImgGuangGao;
	private TextView mTvAdTime;
	private View mImgFullScreen, mRlTvBot;
	private TextView mTvTvTitle;
	private Button btn_gz;
	private ImageView tv_share;
	private CircleImageView ri_img;
	private TextView tv_shangyixia;
	private View rl_atten;
	private AutoRelativeLayout rl_red_zan, rl_red_share;
	private View rl_red_commet;
	private String mStrTitle = "";
	private HorizontalListView mListviewDz;
	private RecyclerView mListviewComment;
	private LinearLayout llGiveFabulous;
	private ManualPlayer exoPlayerManager;
	private VideoPlayerView exo_play_context_id;
	private CommentsForContent commments;
	private View linear_pl;
	protected String mArticel_ID;
	private String member;
	MyAdapter myAdapter;
	private MyScrollview scll;
	private ZXInfo zxinfo;
	private String mUserGroupId;
	private String mAccountID;

	/**
	 * Wires every click handler on the article page. Marked as needing API 21, so it may only be
	 * called on API 21 or higher. Call it after all views, the player and myAdapter are set up,
	 * because each one is dereferenced here without a null check.
	 */
	@RequiresApi(api = 21)
	private void initListeners() {


		llGiveFabulous.setOnClickListener(this);

		rl_red_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolls smoothly to 300px above the comment list so the like area is visible,
				// then sends the like.
				scll.smoothScrollTo(0, mListviewComment.getTop() - 300);
				connectDZ();
			}
		});

		rl_atten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent it_pic = new Intent(ContentActivity.this, PersonalDetailsActivity.class);

					// The author's member id comes from the first data entry. Taps made before the
					// content loads are swallowed by the catch.
					it_pic.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
					it_pic.putExtra("UserGroupId", mUserGroupId);
					it_pic.putExtra("AccountID", mAccountID);

					startActivity(it_pic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ri_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent it_pic = new Intent(ContentActivity.this, PersonalDetailsActivity.class);

					it_pic.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
					it_pic.putExtra("UserGroupId", mUserGroupId);
					it_pic.putExtra("AccountID", mAccountID);

					startActivity(it_pic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		rl_red_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// zxinfo fills in asynchronously. If it is still null or has no data, the
					// catch below swallows the exception and the tap does nothing.
					UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());
					// PicUrl can hold several images separated by "|". Only the first one is used
					// as the share thumbnail, and it is skipped when empty. For example,
					// "a.jpg|b.jpg" gives "a.jpg".
					String url = zxinfo.getData().get(0).getPicUrl().split("\\|")[0];
					if (!url.equals(""))
						web.setThumb(new UMImage(ContentActivity.this, url));
					web.setTitle(mStrTitle);//标题
					// When the introduction is empty, the title is used as the share description.
					web.setDescription(zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction());//描述
					Log.d("分享", mStrTitle + zxinfo.getData().get(0).getUrl());
					new ShareAction(ContentActivity.this).withMedia(web).withText(mStrTitle)
							.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
							.addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
							.addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
							.addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
							.setShareboardclickCallback(new ShareBoardlistener() {
								@Override
								public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

									if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
										Intent it = new Intent(ContentActivity.this, NewWebActivity.class);//跳转举报
										it.putExtra("id", mArticel_ID);
										startActivity(it);
									} else if (snsPlatform.mShowWord.equals("my_fans")) {
										// Sharing to fans needs a logged-in user. An empty USER_ID
										// sends the user to login instead.
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											// The account counts as authorised only when BIT_AUTH
											// is exactly "True" or "1". Any other value, including
											// an unset one, shows a notice and stops.
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												Toast.makeText(ContentActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFansActivity.class);//跳转我的粉丝列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												// Pass "from" = "art" and "type" = "0" so the fans
												// list knows it is sharing this article.
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else if (snsPlatform.mShowWord.equals("my_follow")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												Toast.makeText(ContentActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFollowActivity.class);//跳转我的关注列表
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("from", "art");
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else {
										new ShareAction(ContentActivity.this).withMedia(web)
												.withText(mStrTitle)
												.setPlatform(share_media)
												.setCallback(new UMShareListener() {
													@Override
													public void onStart(SHARE_MEDIA share_media) {
														// The progress dialog is only shown for WeChat.
														// Every other platform still goes through the
														// dismiss calls in onResult, onError and onCancel.
														if (share_media == SHARE_MEDIA.WEIXIN) {
															showProgressDialog();
														}
														// connecaa runs when sharing starts on any platform,
														// whatever the later result.
														connecaa();
													}

													@Override
													public void onResult(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}

													@Override
													public void onError(SHARE_MEDIA share_media, Throwable throwable) {
														dismissProgressDialog();
													}

													@Override
													public void onCancel(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}
												}).share();
									}
								}
							}).open();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tv_pl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
				} else
					show(member, "", "", "bottom", 0);//显示评论对话框
			}
		});
		linear_pl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
				} else
					show(member, "", "", "bottom", 0);//显示评论对话框
			}
		});

		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This checks the whole PicUrl for emptiness, then uses only its first "|"
					// segment as the thumbnail.
					String url = zxinfo.getData().get(0).getPicUrl();
					UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());
					if (!url.equals(""))
						web.setThumb(new UMImage(ContentActivity.this, zxinfo.getData().get(0).getPicUrl().split("\\|")[0]));
					web.setTitle(mStrTitle);//标题
					web.setDescription(zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction());//描述
					Log.d("分享", mStrTitle + zxinfo.getData().get(0).getUrl());
					new ShareAction(ContentActivity.this).withMedia(web).withText(mStrTitle)
							.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
							.addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
							.addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
							.addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
							.setShareboardclickCallback(new ShareBoardlistener() {
								@Override
								public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
									if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
										Intent it = new Intent(ContentActivity.this, NewWebActivity.class);//跳转举报
										it.putExtra("id", mArticel_ID);
										startActivity(it);
									} else if (snsPlatform.mShowWord.equals("my_fans")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												// This board shows the auth dialog for unauthorised
												// users, where the red share button above shows a
												// toast.
												showAuthDialog();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFansActivity.class);//跳转我的粉丝列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("type", "0");

												startActivity(it2);
											}
										}
									} else if (snsPlatform.mShowWord.equals("my_follow")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {

												showAuthDialog();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFollowActivity.class);//跳转我的关注列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else {
										new ShareAction(ContentActivity.this).withMedia(web)
												.withText(mStrTitle)
												.setPlatform(share_media)
												.setCallback(new UMShareListener() {
													@Override
													public void onStart(SHARE_MEDIA share_media) {
														if (share_media == SHARE_MEDIA.WEIXIN) {
															showProgressDialog();
														}
														connecaa();
													}

													@Override
													public void onResult(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}

													@Override
													public void onError(SHARE_MEDIA share_media, Throwable throwable) {
														dismissProgressDialog();
													}

													@Override
													public void onCancel(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}
												}).share();
									}
								}
							}).open();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tv_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Favourite state comes from the button label. If the text equals the shoucang1
				// string, the tap adds a favourite; otherwise it removes one. The label must be
				// updated after each request to keep this working.
				if (getResources().getText(R.string.shoucang1).equals(tv_sc.getText().toString())) {
					connecs();
				} else {
					conneqxcs();
				}
			}
		});

		btn_gz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follow state is also read from the label, compared against jiaguanzhu. Only
				// following checks login here; unfollowing calls connectQXGZ directly.
				if (getResources().getText(R.string.jiaguanzhu).equals(btn_gz.getText().toString())) {
					// An empty USER_ID means nobody is logged in, so the login screen opens
					// instead.
					if (!SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
						try {
							connectGZ();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
						startActivity(intent);
					}
				} else {
					connectQXGZ();
				}
			}
		});
		tv_shangyixia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tipping requires login and passes the article id to the tip screen.
				if (!SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, ARewardActivity.class).putExtra("id", mArticel_ID));//跳转至打赏
				} else {
					Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		tv_dz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				connectDZ();
			}
		});

		rl_red_commet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps without animation to 120px above the comment list.
				scll.scrollTo(0, mListviewComment.getTop() - 120);
			}
		});


		// The tapped position is ignored. Any avatar opens the full like list for this article.
		mListviewDz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ContentActivity.this, FabulousListActivity.class);
				// NEW_TASK is set on this launch only.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ArticleID", mArticel_ID);
				startActivity(intent);
			}
		});


		mImgPlay.setOnClickListener(this);
		mImgGuangGao.setOnClickListener(this);
		mImgFullScreen.setOnClickListener(this);
		mTvAdTime.setOnClickListener(this);

		// A touch on the video area toggles the title, bottom bar, play button and controller
		// together. The player's own playback control view is kept GONE in both branches.
		findViewById(R.id.view_touch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTvTvTitle.getVisibility() == View.VISIBLE) {
					mTvTvTitle.setVisibility(View.GONE);
					mRlTvBot.setVisibility(View.GONE);
					mImgPlay.setVisibility(View.GONE);
					exoPlayerManager.hideControllerView();
					exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);
					return;
				} else {
					mTvTvTitle.setVisibility(View.VISIBLE);
					mRlTvBot.setVisibility(View.VISIBLE);
					mImgPlay.setVisibility(View.VISIBLE);
					exoPlayerManager.showControllerView();
					exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);

					// Clear every pending handler message first so that only one hide timer is
					// ever queued. Then post message 1001 to fire after 5000 ms, which is 5
					// seconds.
					mHandler.removeCallbacksAndMessages(null);
					mHandler.sendEmptyMessageDelayed(1001, 5000);
				}
			}
		});

		// Opens the comment thread. It passes the tapped position together with the whole comment
		// list, so the position must index commments.getData().
		myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(ContentActivity.this, PLActivity.class);
				// The "article_id" extra carries the comment's Member_ID, and the comment's own ID
				// goes under "s". The real article id goes under "id".
				intent.putExtra("article_id", commments.getData().get(position).getMember_ID())
						.putExtra("mem", member)
						.putExtra("nam", zxinfo.getData().get(0).getTitle())
						.putExtra("sc", zxinfo.getData().get(0).getPicUrl().split("\\|")[0])
						.putExtra("in", zxinfo.getData().get(0).getIntroduction())
						.putExtra("sa", zxinfo.getData().get(0).getUrl())
						.putExtra("s", commments.getData().get(position).getID())
						.putExtra("id", mArticel_ID)
						.putExtra("com", commments)
						.putExtra("UserGroupId", mUserGroupId)
						.putExtra("AccountID", mAccountID)
						.putExtra("UserId", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
						.putExtra("po", position);

				startActivity(intent);
			}
		});


	}

}
