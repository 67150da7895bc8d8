package io.privonor.sdk;

public class PrivonorPartnerApp {

	/**
	 * A listener that is called when an error occurred, the click already happened or the click
	 * was executed successful
	 */
	public interface ClickListener {
		void onAlreadyClicking();

		void onError();

		void onFinished();
	}

	/**
	 * A listener that is called when an error occurred, the view already happened or the view was
	 * executed successful
	 */
	public interface ViewListener {
		void onAlreadyViewing();

		void onError();

		void onFinished();
	}
}
