/*
 * Builds a ScanBarcodeView for this fragment and forwards the fragment's start, resume, pause and
 * view-destroy events to it. Its callback turns a scan into the host activity's result and closes
 * the host.
 */
package fr.tallano.android.ubaldi.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.tallano.android.ubaldi.R;
import fr.tallano.android.ubaldi.activity.ScanBarcodeActivity;
import fr.tallano.scanbarcode.scan.ScanBarcodeView;

public class ScanBarcodeFragment extends Fragment
{
	ScanBarcodeView mScanBarcodeView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// This runs in onCreate, before onCreateView inflates the layout, so the scanner gets the
		// preview and viewfinder ids rather than the views.
		mScanBarcodeView = new ScanBarcodeView( this,
												new ScanBarcodeView.ScanBarcodeResult()
												{
													@Override
													public void onScanFinished( Intent scanResult )
													{
														// The cast assumes the host is ScanBarcodeActivity;
														// any other host throws a ClassCastException here.
														ScanBarcodeActivity scanBarcodeActivity = ( ScanBarcodeActivity )getActivity();
														// A non-null Intent gives the OK code with the scan
														// data. A null one gives the ERROR code with no
														// data. Both paths then finish the host.
														if ( scanResult != null )
														{
															scanBarcodeActivity.setResult( ScanBarcodeActivity.K_I_RESULT_CODE_SCAN_BARCODE_OK, scanResult );
														}
														else
														{
															scanBarcodeActivity.setResult( ScanBarcodeActivity.K_I_RESULT_CODE_SCAN_BARCODE_ERROR, scanResult );
														}
														scanBarcodeActivity.finish();
													}
												},
												R.id.preview_view,
												R.id.viewfinder_view);
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate( R.layout.f_scan_barcode, container, false );
	}

	@Override
	public void onStart()
	{
		super.onStart();
		mScanBarcodeView.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mScanBarcodeView.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mScanBarcodeView.onPause();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The scanner is released with the view, not in onDestroy, because its preview lives in
		// the inflated layout.
		mScanBarcodeView.onDestroy();
	}
}
