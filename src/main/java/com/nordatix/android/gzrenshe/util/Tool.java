/*
 * Static helpers plus one shared instance for the UI helpers. They cover an MD5 signature of a
 * JSON object flattened into key=value pairs, masking of card numbers, modal notice dialogs, JPEG
 * re-encoding under a size limit, and dp/sp to pixel conversion. Signing runs formatMap and
 * formatValue recursively through nested maps and arrays, with isEmpty choosing what is dropped.
 */
package com.nordatix.android.gzrenshe.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 工具类：请求签名、提示框、图片压缩、尺寸换算
 */
public class Tool {

	/**
	 * Created at class load; the toast and dialog helpers are instance methods reached through
	 * getInstance.
	 */
	private static Tool instance = new Tool();

	public static Tool getInstance() {
		return instance;
	}

	/**
	 * 请求签名。把 json 排成 key=value 用 & 连接的串，再取其 MD5（32 位小写十六进制）。
	 * sort 为 true 时按 key 升序排列；keepEmpty 为 false 时去掉值为 null、"" 或空对象/空数组的项。
	 * 嵌套的对象写成 {key=value&...}，数组写成 [a,b,...]，内部用同样的规则。
	 */
	public static String getJSONObjectFormatString(JSONObject json, boolean sort, boolean keepEmpty) {
		return md5(formatMap(json, sort, keepEmpty));
	}

	private static String formatMap(Map<?, ?> map, boolean sort, boolean keepEmpty) {
		List<String> keys = new ArrayList<String>();
		// Keys are sorted as strings, so "10" comes before "9".
		for (Object key : map.keySet()) {
			keys.add(String.valueOf(key));
		}
		if (sort) {
			Collections.sort(keys);
		}
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			Object value = map.get(key);
			// Example with sort on and keepEmpty off: {b:2, a:1, c:""} gives a=1&b=2; with
			// keepEmpty on it gives a=1&b=2&c=.
			if (!keepEmpty && isEmpty(value)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(key).append('=').append(formatValue(value, sort, keepEmpty));
		}
		return sb.toString();
	}

	private static String formatValue(Object value, boolean sort, boolean keepEmpty) {
		if (value == null) {
			return "";
		}
		if (value instanceof Map) {
			return "{" + formatMap((Map<?, ?>) value, sort, keepEmpty) + "}";
		}
		// Items inside arrays are never filtered: ["p", null] becomes [p,]. Nested maps keep both
		// flags, so {x:{z:1,y:2}} sorted gives x={y=2&z=1}.
		if (value instanceof Collection || value.getClass().isArray()) {
			StringBuilder sb = new StringBuilder("[");
			List<Object> items = new ArrayList<Object>();
			if (value instanceof Collection) {
				items.addAll((Collection<?>) value);
			} else {
				for (int i = 0; i < Array.getLength(value); i++) {
					items.add(Array.get(value, i));
				}
			}
			for (int i = 0; i < items.size(); i++) {
				if (i > 0) {
					sb.append(',');
				}
				sb.append(formatValue(items.get(i), sort, keepEmpty));
			}
			return sb.append(']').toString();
		}
		return value.toString();
	}

	private static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		// Numbers and booleans never count as empty, so a 0 or false value stays in the string.
		return value.getClass().isArray() && Array.getLength(value) == 0;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps each byte to 0–255 so it prints as two hex digits; 16
				// digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 社保卡号脱敏显示：保留前 4 位和后 2 位，中间用 * 代替；
	 * 不足 7 位时只保留前一半。null 显示为空。
	 */
	public static String getTxt(String txt) {
		if (txt == null) {
			return "";
		}
		int length = txt.length();
		// 18 characters keep 4 + 2 with 12 stars between them; 6 characters keep the first 3 and
		// star the rest; an empty string stays empty.
		int head = length > 6 ? 4 : length / 2;
		int tail = length > 6 ? 2 : 0;
		StringBuilder sb = new StringBuilder(txt.substring(0, head));
		for (int i = head; i < length - tail; i++) {
			sb.append('*');
		}
		sb.append(txt.substring(length - tail));
		return sb.toString();
	}

	public void getToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示框：只有“确定”，不能点外部或返回键关闭；finish 为 true 时点“确定”后关闭当前界面。
	 */
	public void showNoticeDialog(String msg, final Context context, final boolean finish) {
		AlertDialog dialog = buildNoticeDialog(msg, context, finish);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 同 showNoticeDialog，但可以点外部或返回键关闭（用于提交失败的原因，表单留在界面上）；
	 * finish 为 true 时点“确定”后关闭当前界面。
	 */
	public void showNoticeDialog2(String msg, final Context context, final boolean finish) {
		AlertDialog dialog = buildNoticeDialog(msg, context, finish);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	private AlertDialog buildNoticeDialog(String msg, final Context context, final boolean finish) {
		TextView title = new TextView(context);
		title.setText("提示");
		title.setTextSize(18f);
		// Padding is in pixels and 18f is in sp, the unit of the one-argument setTextSize.
		title.setPadding(50, 20, 10, 0);
		title.setTextColor(Color.parseColor("#03aa00"));
		return new AlertDialog.Builder(context).setCustomTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// With a non-Activity context the button only dismisses the dialog, even
						// when finish is set.
						if (finish && context instanceof Activity) {
							((Activity) context).finish();
						}
					}
				}).create();
	}

	/**
	 * 压缩图片：按 inSampleSize 缩小解码，再以 JPEG 重新编码，质量逐步降低直到不大于 maxSizeKb，
	 * 写入应用缓存目录，返回新文件路径。图片无法解码时返回原路径。
	 */
	public static String getCompressPath(String path, int inSampleSize, long maxSizeKb) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Sizes are compared in whole kilobytes, so 1535 bytes passes a 1 KB limit. Quality drops
		// by 10 per round and stops at 10 even if the image is still too large, after at most nine
		// re-encodes.
		while (baos.size() / 1024 > maxSizeKb && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The encoded bytes are already in baos, so the bitmap is released before writing.
		bitmap.recycle();
		// The timestamp keeps repeated compressions apart: photo.png becomes
		// compress_<millis>_photo.png.jpg.
		File file = new File(MyApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			baos.writeTo(fos);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed write returns the original path, just as a failed decode does.
			return path;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file.getPath();
	}

	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to nearest: 14 sp at scale 2.75 is 38.5 + 0.5,
		// giving 39.
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// 12 dp at density 1.5 is 18 + 0.5, truncated to 18.
		return (int) (dpValue * scale + 0.5f);
	}
}
