// Stand-in for the RongCloud IM client (outside code, with its server): in-process, answering on the main thread but
// for received messages, which come on its own worker thread. A token connects; the customer service starts in
// robot mode and, with no human agent online, says so in a notice; sent messages are taken while connected.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class RongIMClient {
	private static final RongIMClient instance = new RongIMClient();
	private static OnReceiveMessageListener receiver;
	private static String userId;
	private static int nextMessageId;
	private ICustomServiceListener service;

	public enum ErrorCode {
		NOT_CONNECTED
	}

	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	public abstract static class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	public abstract static class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public abstract static class SendMessageCallback {
		public abstract void onError(Integer messageId, ErrorCode errorCode);

		public abstract void onSuccess(Integer messageId);
	}

	public static RongIMClient getInstance() {
		return instance;
	}

	public static void connect(final String token, final ConnectCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				if (token == null || token.isEmpty()) {
					callback.onTokenIncorrect();
				} else {
					// Any non-empty token connects here, and the token itself becomes the user id,
					// unlike the RongCloud client, which checks the token with its server and
					// reports the user id bound to it.
					userId = token;
					callback.onSuccess(userId);
				}
			}
		});
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiver = listener;
	}

	public void startCustomService(String kefuId, final ICustomServiceListener listener) {
		service = listener;
		post(new Runnable() {
			@Override
			public void run() {
				if (userId == null) {
					listener.onError(-1, ErrorCode.NOT_CONNECTED.name());
					return;
				}
				listener.onSuccess(new CustomServiceConfig());
				receive(InformationNotificationMessage.obtain("暂无人工客服在线，您可以继续留言"));
			}
		});
	}

	public void disconnect() {
		userId = null;
		service = null;
	}

	public void switchToHumanMode(String kefuId) {
		post(new Runnable() {
			@Override
			public void run() {
				if (service != null) {
					service.onModeChanged(CustomServiceMode.CUSTOM_SERVICE_MODE_HUMAN);
				}
			}
		});
	}

	public void sendMessage(Conversation.ConversationType type, String targetId, final MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback,
			final ResultCallback<Message> result) {
		final int id = ++nextMessageId;
		post(new Runnable() {
			@Override
			public void run() {
				if (userId == null) {
					callback.onError(id, ErrorCode.NOT_CONNECTED);
					result.onError(ErrorCode.NOT_CONNECTED);
				} else {
					callback.onSuccess(id);
					result.onSuccess(new Message(content));
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static void receive(final MessageContent content) {
		final OnReceiveMessageListener listener = receiver;
		if (listener != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					listener.onReceived(new Message(content), 0);
				}
			}).start();
		}
	}
}
