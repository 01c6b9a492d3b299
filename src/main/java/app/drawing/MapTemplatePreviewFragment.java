/*
 * Shows a read-only preview of a GPS art template. It clears edit mode, binds the layout by hand,
 * draws the view model's current route as one polyline with start and finish caps, and after a
 * delay animates the camera to frame that route. onViewCreated must finish before getBinding is
 * used. onMapReady relies on the view model's currentRoute already holding map coordinates. When
 * the camera animation completes, DialogSaveCallback is called with this fragment, and the scale
 * button is wired to UseTemplateClickListener with action 0.
 */
package app.drawing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mibevan.fitness.R;
import com.mibevan.fitness.view.TouchView;
import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import app.databinding.FragmentMapTemplatePreviewBinding;
import app.model.RouteInfo;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.PolylineOptions;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.ExerciseItemBinding;

public final class MapTemplatePreviewFragment extends RouteDrawingFragment {
	/**
	 * 350 dp converted to pixels once, when the fragment object is constructed.
	 */
	public final int mapPadding = dpToPx(350);
	/**
	 * Assigned only when onViewCreated finds every required child, and read through getBinding.
	 */
	public FragmentMapTemplatePreviewBinding binding;

	public MapTemplatePreviewFragment() {
		super(R.layout.fragment_map_template_preview);
	}

	@Override
	public final void onMapReady(GoogleMap googleMap) {
		// The parent's setup runs first, and this.map is read afterwards with a null check.
		super.onMapReady(googleMap);
		// A null route or a null point list skips all drawing, so the map keeps whatever it showed
		// before.
		RouteInfo routeInfo = getViewModel().currentRoute;
		if (routeInfo != null) {
			List<LatLng> mapPoints = routeInfo.getListLatLng();
			// With no points there is no line to draw or frame (build() on LatLngBounds.Builder
			// would throw IllegalStateException).
			if (mapPoints != null && !mapPoints.isEmpty()) {
				LatLngBounds.Builder mapBoundsBuilder = new LatLngBounds.Builder();
				// Points are added in list order, so the start cap sits on the first point and the
				// end cap on the last.
				PolylineOptions routePolylineOptions = new PolylineOptions();
				routePolylineOptions.color(ContextCompat.getColor(requireContext(),
						R.color.colorAccent));
				// The line width is 3 dp converted to pixels, so it keeps the same physical width
				// across screen densities.
				routePolylineOptions.width(dpToPx(3));

				// Each point both extends the line and widens the bounds, so the bounds cover the
				// whole route.
				for (LatLng location : mapPoints) {
					routePolylineOptions.add(location);
					mapBoundsBuilder.include(location);
				}
				// A line from an earlier call is removed first, so a repeated onMapReady shows one
				// route, not two.
				if (routePolyline != null) {
					routePolyline.remove();
				}
				// Cleared before adding, so a null map leaves routePolyline null and both cap
				// steps below are skipped.
				routePolyline = null;
				GoogleMap map = this.map;
				if (map != null) {
					routePolyline = map.addPolyline(routePolylineOptions);
				}
				if (routePolyline != null) {
					// CustomCap's reference width of 10 means the bitmap is drawn at its native
					// size when the stroke is 10 px wide, and it is scaled in proportion to the
					// actual stroke width.
					routePolyline.setStartCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start),
							10f));
				}
				if (routePolyline != null) {
					routePolyline.setEndCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon),
							10f));
				}
				// The update is built now with 32 dp padding but applied only in the delayed task;
				// newLatLngBounds without a size needs the map view to be laid out when the update
				// is applied.
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapBoundsBuilder.build(),
						dpToPx(32));
				// Bound to the main looper, so the task runs on the UI thread whatever thread
				// calls onMapReady.
				Handler handler = new Handler(Looper.getMainLooper());
				// The camera move runs on the main looper 1000 ms later, not at once.
				// When it ends, the template's details are loaded into the dialog.
				handler.postDelayed(() -> {
					GoogleMap current = this.map;
					// The map is read again and isAdded() is checked, so the animation is skipped
					// if the map is gone or the fragment was removed during the wait.
					if (current != null && isAdded()) {
						current.animateCamera(cameraUpdate, new DialogSaveCallback(this));
					}
				}, 1000L);
			}
		}
	}

	@Override
	public final void onLocationUpdated() {
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// The view model's editMode is cleared on every view creation, before any lookup can
		// throw.
		getViewModel().editMode = false;
		// Each required child is looked up in turn; the first missing one is reported below.
		int id = R.id.authorImage;
		// Each find returns null when the child is absent, and the next lookup runs only once the
		// current one has succeeded.
		ImageView authorImage = (ImageView) ViewBindings.findChildViewById(view, R.id.authorImage);
		if (authorImage != null) {
			id = R.id.authorName;
			TextView authorName = (TextView) ViewBindings.findChildViewById(view, R.id.authorName);
			if (authorName != null) {
				id = R.id.backgroundDialog;
				View backgroundDialog = ViewBindings.findChildViewById(view, R.id.backgroundDialog);
				if (backgroundDialog != null) {
					id = R.id.buttonMyLocation;
					TextView buttonMyLocation = (TextView) ViewBindings.findChildViewById(view, R.id.buttonMyLocation);
					if (buttonMyLocation != null) {
						id = R.id.buttonOriginalLocation;
						LinearLayout buttonOriginalLocation = (LinearLayout) ViewBindings.findChildViewById(view,
								R.id.buttonOriginalLocation);
						if (buttonOriginalLocation != null) {
							id = R.id.dialogBody;
							// dialogBody is only checked for presence, and it is not passed into
							// the binding.
							if (ViewBindings.findChildViewById(view, R.id.dialogBody) != null) {
								id = R.id.dialogCard;
								CardView dialogCard = (CardView) ViewBindings.findChildViewById(view, R.id.dialogCard);
								if (dialogCard != null) {
									id = R.id.dialogContent;
									LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(view,
											R.id.dialogContent);
									if (dialogContent != null) {
										id = R.id.dialogTop;
										FrameLayout dialogTop = (FrameLayout) ViewBindings.findChildViewById(view,
												R.id.dialogTop);
										if (dialogTop != null) {
											id = R.id.itemBack;
											ImageView itemBack = (ImageView) ViewBindings.findChildViewById(view,
													R.id.itemBack);
											if (itemBack != null) {
												id = R.id.itemDescription;
												TextView itemDescription = (TextView) ViewBindings.findChildViewById(view,
														R.id.itemDescription);
												if (itemDescription != null) {
													id = R.id.itemDifficulty;
													EmojiTextView itemDifficulty = (EmojiTextView) ViewBindings.findChildViewById(view,
															R.id.itemDifficulty);
													if (itemDifficulty != null) {
														id = R.id.itemDistance;
														TextView itemDistance = (TextView) ViewBindings.findChildViewById(view,
																R.id.itemDistance);
														if (itemDistance != null) {
															id = R.id.itemOriginalLocation;
															EmojiTextView itemOriginalLocation = (EmojiTextView) ViewBindings.findChildViewById(view,
																	R.id.itemOriginalLocation);
															if (itemOriginalLocation != null) {
																id = R.id.itemScaleButton;
																ImageView itemScaleButton = (ImageView) ViewBindings.findChildViewById(view,
																		R.id.itemScaleButton);
																if (itemScaleButton != null) {
																	id = R.id.itemTitle;
																	TextView itemTitle = (TextView) ViewBindings.findChildViewById(view,
																			R.id.itemTitle);
																	if (itemTitle != null) {
																		id = R.id.layoutButtons;
																		LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(view,
																				R.id.layoutButtons);
																		if (layoutButtons != null) {
																			id = R.id.layoutDescription;
																			LinearLayout layoutDescription = (LinearLayout) ViewBindings.findChildViewById(view,
																					R.id.layoutDescription);
																			if (layoutDescription != null) {
																				id = R.id.mapLayout;
																				LinearLayout mapLayout = (LinearLayout) ViewBindings.findChildViewById(view,
																						R.id.mapLayout);
																				if (mapLayout != null) {
																					id = R.id.touchView;
																					TouchView touchView = (TouchView) ViewBindings.findChildViewById(view,
																							R.id.touchView);
																					if (touchView != null) {
																						// The root view is cast to FrameLayout, so the
																						// layout's root must be one.
																						binding = new FragmentMapTemplatePreviewBinding((FrameLayout) view,
																								authorImage, authorName, backgroundDialog,
																								buttonMyLocation, buttonOriginalLocation,
																								dialogCard, dialogContent, dialogTop, itemBack,
																								itemDescription, itemDifficulty, itemDistance,
																								itemOriginalLocation, itemScaleButton, itemTitle,
																								layoutButtons, layoutDescription, mapLayout,
																								touchView);
																						// The listener is set only after binding is
																						// assigned, because getBinding throws until then.
																						getBinding().itemScaleButton.setOnClickListener(new UseTemplateClickListener(MapTemplatePreviewFragment.this,
																								0));
																						return;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id still names the last lookup made, which is the missing child: if itemTitle is absent,
		// the message names itemTitle.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Throws an uninitialized-property exception when called before onViewCreated has bound the
	 * views, so the return null after that call is never reached.
	 */
	public final FragmentMapTemplatePreviewBinding getBinding() {
		FragmentMapTemplatePreviewBinding previewBinding = binding;
		if (previewBinding != null) {
			return previewBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			return null;
		}
	}
}
