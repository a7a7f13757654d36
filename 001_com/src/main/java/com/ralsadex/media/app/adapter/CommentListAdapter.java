/*
 * Adapter for the comment list under a video. Row 0 also carries the group header with
 * commentCount, or only a no-comments message when that count is zero. Each row shows the avatar
 * and nickname from the comment's channel, a relative time from formatDate, and emoji-rendered
 * text. That text is kept in VideoDetailActivity's static cache keyed by getVideoId, the same
 * value that supplies the text. As a PlayerCallback, onProgress closes popup and sends a delete
 * request for an index, and onFinish only closes popup.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.ralsadex.media.R;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.callback.PlayerCallback;
import com.ralsadex.media.app.device.TimeFormatter;
import com.ralsadex.media.app.bean.Comment;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ConfirmDialog;
import com.ralsadex.media.app.widget.DistanceListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements PlayerCallback {
	/**
	 * Read only by row 0's header and separate from comments.size(), so a zero count replaces row
	 * 0's content with the placeholder even when comments is not empty.
	 */
	public int commentCount;
	public int selectedIndex;
	/**
	 * Only read in this class: onProgress and onFinish dismiss it when it is non-null and showing.
	 */
	ConfirmDialog popup;
	Context context;
	private ImageLoader imageLoader;
	List<Comment> comments;
	private DisplayImageOptions imageOptions;
	/**
	 * Shared by every formatDate call. A time string that doesn't match yyyy-MM-dd HH:mm:ss makes
	 * formatDate return a single space.
	 */
	public SimpleDateFormat dateFormat;
	private LayoutInflater inflater;// 视图创建工具
	public DistanceListView listView;

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	public CommentListAdapter(Context activity, List<Comment> vector,
			DistanceListView listView) {
		this.context = activity;
		this.imageLoader = ImageLoader.getInstance();
		this.comments = vector;
		// Avatars use one placeholder for empty, loading and failed URIs and are cached in memory
		// and on disk. They are drawn with a 200 px corner radius.
		this.imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(
				R.drawable.userplaceholder).showImageOnLoading(R.drawable.userplaceholder).showImageOnFail(
				R.drawable.userplaceholder).cacheInMemory(true).cacheOnDisk(true).displayer(
				new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200)).build();
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.inflater = LayoutInflater.from(activity);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return ((this.comments == null) || (this.comments.size() == 0)) ? 0
				: this.comments.size();
	}

	// 根据位置得到对象
	public Comment getComment(int position) {
		return this.comments == null ? null : (Comment) this.comments
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		final CommentViewHolder holder;
		// Rows are recycled through the view tag. Because a reused row keeps the previous row's
		// state, both the row-0 and other-row branches set every visibility explicitly.
		if (convertView == null) {
			view = inflater.inflate(R.layout.commentitem, null);
			holder = new CommentViewHolder(this);
			holder.groupIcon = ((ImageView) view
					.findViewById(R.id.commentlayoutgroupicon));
			holder.groupTitle = ((TextView) view.findViewById(R.id.commentlayouttitle));
			holder.contentText = ((EmojiconTextView) view
					.findViewById(R.id.commenttitle));
			holder.userLayout = ((LinearLayout) view
					.findViewById(R.id.userlayout));
			holder.userIcon = ((ImageView) view.findViewById(R.id.usericon));
			holder.timeText = ((TextView) view
					.findViewById(R.id.commentsubtitle));
			holder.userName = ((TextView) view
					.findViewById(R.id.username));
			holder.noCommentText = ((TextView) view
					.findViewById(R.id.commentlayoutnocomment));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CommentViewHolder) view.getTag();
		}
		if (position == 0) {
			holder.groupIcon.setVisibility(View.VISIBLE);
			holder.groupTitle.setVisibility(View.VISIBLE);
			// getCount is 0 for an empty list, so this branch runs only when comments has entries
			// but commentCount is 0. It returns before any comment is read.
			if (commentCount == 0) {
				
				Log.e("mediadebug", "*************is zero");
				holder.groupTitle.setText("评论 (0)");
				holder.noCommentText.setVisibility(View.VISIBLE);
				holder.noCommentText.setText("暂无评论，快来说说吧~");
				holder.userIcon.setVisibility(View.GONE);
				holder.contentText.setVisibility(View.GONE);
				holder.timeText.setVisibility(View.GONE);
				holder.userName.setVisibility(View.GONE);
				return view;
			}
			StringBuffer str = new StringBuffer();
			// For commentCount 12 the header reads "评论(12)". The zero case above has a space
			// before the parenthesis.
			holder.groupTitle.setText(str.append("评论").append("(")
					.append(commentCount).append(")").toString());
			holder.noCommentText.setVisibility(View.GONE);
			holder.userIcon.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.userName.setVisibility(View.VISIBLE);
		} else {
			holder.groupIcon.setVisibility(View.GONE);
			holder.groupTitle.setVisibility(View.GONE);
			holder.noCommentText.setVisibility(View.GONE);
			holder.userIcon.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.userName.setVisibility(View.VISIBLE);
		}
		Log.e("mediadebug", "***************changed**********"
				+ position);
		Comment comment = (Comment) this.comments.get(position);
		// The row index rides on userLayout's tag for the UserItemClickListener attached next.
		holder.userLayout.setTag(Integer.valueOf(position));
		holder.userLayout.setOnClickListener(new UserItemClickListener(
				this));
		// Avatar and nickname come from the comment's channel and are skipped when the channel is
		// null.
		if (comment.getChannel() != null) {
			this.imageLoader.displayImage(comment.getChannel().userLogoUrl, holder.userIcon,
					this.imageOptions);
			holder.userName.setText(comment.getChannel().nickname);
		}

		// The time string comes from getCover and is turned into relative time by formatDate.
		holder.timeText.setText(formatDate(comment.getCover()));

		// cache the emoji-rendered text per comment so it is only built once
		if (VideoDetailActivity.getTextCache().get(
				comment.getVideoId()) == null) {
			Log.e("mediadebug", "***************commentCache has not**********"
					+ position);
			// setComment renders the text, and the rendered result is stored under the same key so
			// later binds skip rendering.
			holder.contentText.setComment(comment.getVideoId());
			VideoDetailActivity.getTextCache().put(comment.getVideoId(),
					holder.contentText.getText());
		} else {
			Log.e("mediadebug",
					"***************commentCache has**********" + position + "**"
							+ String.valueOf(VideoDetailActivity.getTextCache().get(
									comment.getVideoId())));
			// On a cache hit, setUseSystemDefault(false) is applied before the cached CharSequence
			// is set as-is.
			holder.contentText.setUseSystemDefault(false);
			holder.contentText.setText((CharSequence)VideoDetailActivity.getTextCache().get(
							comment.getVideoId()));
		}
		Log.e("mediadebug", "************jiejfiejfieji");
		return view;
	}

	public void refresh() {
		Log.e("mediadebug", "**********************notifyChange*****");
		notifyDataSetChanged();
	}

	@Override
	public void onProgress(int index) {
		if ((this.popup != null) && (this.popup.isShowing())) {
			this.popup.dismiss();
		}
		deleteComment(index);
	}

	@Override
	public void onFinish() {
		if ((this.popup != null) && (this.popup.isShowing())) {
			this.popup.dismiss();
		}
	}

	/**
	 * Sends a "commentdel" request whose parameters are built from the comment's getTitle value.
	 * DeleteResultCallback receives this adapter and the same index, so that number refers to the
	 * list as it stood when the request was sent.
	 */
	public void deleteComment(int paramInt) {
		RequestManager.getInstance().openUrl("commentdel",
				ParamBuilder.buildCommentDelete(
						((Comment) this.comments.get(paramInt)).getTitle()),
				new DeleteResultCallback(this, paramInt));
	}

	/**
	 * Parses the string to epoch milliseconds and hands them as a decimal string to
	 * TimeFormatter.formatRelativeTime. On a ParseException it prints the stack trace and returns
	 * a single space.
	 */
	public String formatDate(String paramString) {
		try {
			long l = this.dateFormat.parse(paramString).getTime();
			paramString = TimeFormatter
					.formatRelativeTime(new StringBuilder(String.valueOf(l))
							.toString());
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
			paramString = " ";
		}
		return paramString;
	}

}
