/*
 * Shows the scanner fragment full screen and reports back to the caller only through result codes.
 * ScanBarcodeFragment sets the OK or ERROR code after a scan. A tap on any of the five tab images
 * sets that tab's code and closes the screen. The layout must hold the fragment container and all
 * five tab image views.
 */
package fr.tallano.android.ubaldi.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import fr.tallano.android.ubaldi.R;
import fr.tallano.android.ubaldi.fragment.ScanBarcodeFragment;

/**
 * Full-screen host for the barcode scanner; it finishes with one of the result codes below, or
 * with RESULT_CANCELED when the user presses Back, so the caller must handle each.
 */
public class ScanBarcodeActivity extends FragmentActivity implements View.OnClickListener
{
	public static final int K_I_REQUEST_CODE_SCAN_BARCODE	= 10101;
	/**
	 * The scan codes 110 and 210 are set by ScanBarcodeFragment, not by this class; the tab codes
	 * 311 to 315 are set only in onClick.
	 */
	public static final int K_I_RESULT_CODE_SCAN_BARCODE_OK = 110;
	public static final int K_I_RESULT_CODE_SCAN_BARCODE_ERROR = 210;

	public static final int K_I_RESULT_CODE_ON_TAB_1 = 311;
	public static final int K_I_RESULT_CODE_ON_TAB_2 = 312;
	public static final int K_I_RESULT_CODE_ON_TAB_3 = 313;
	public static final int K_I_RESULT_CODE_ON_TAB_4 = 314;
	public static final int K_I_RESULT_CODE_ON_TAB_5 = 315;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Must run before setContentView, because Android throws once content has been added to
		// the window.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.a_scan_barcode );

//		Enlever la barre de notification
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// After a rotation the framework restores the scanner fragment itself.
		if( savedInstanceState == null )
		{
			ScanBarcodeFragment scanBarcodeFragment = new ScanBarcodeFragment();
			// This is the platform FragmentManager, not the androidx one, because
			// ScanBarcodeFragment extends android.app.Fragment. The support manager could not add
			// it.
			final FragmentManager fragmentManager = getFragmentManager();
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// The "fragment" tag lets the restored instance be found with findFragmentByTag after
			// a rotation.
			fragmentTransaction.add( R.id.content, scanBarcodeFragment, "fragment" );

			fragmentTransaction.commit();
		}

		// Each of these views must exist in a_scan_barcode; findViewById returns null otherwise,
		// and the call throws a NullPointerException.
		findViewById( R.id.imageViewTab1 ).setOnClickListener( this );
		findViewById( R.id.imageViewTab2 ).setOnClickListener( this );
		findViewById( R.id.imageViewTab3 ).setOnClickListener( this );
		findViewById( R.id.imageViewTab4 ).setOnClickListener( this );
		findViewById( R.id.imageViewTab5 ).setOnClickListener( this );

	}

	@Override
	public void onClick( View view )
	{
		// Each tab case sets its own code before finish(), so the caller gets that code in
		// onActivityResult. A click from any other view is ignored.
		switch ( view.getId() )
		{
			case R.id.imageViewTab1 :
				setResult( K_I_RESULT_CODE_ON_TAB_1 );
				finish();
				break;
			case R.id.imageViewTab2 :
				setResult( K_I_RESULT_CODE_ON_TAB_2 );
				finish();
				break;
			case R.id.imageViewTab3 :
				setResult( K_I_RESULT_CODE_ON_TAB_3 );
				finish();
				break;
			case R.id.imageViewTab4 :
				setResult( K_I_RESULT_CODE_ON_TAB_4 );
				finish();
				break;
			case R.id.imageViewTab5 :
				setResult( K_I_RESULT_CODE_ON_TAB_5 );
				finish();
				break;
		}
	}
}
