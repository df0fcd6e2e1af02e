/*
 * Lets the user reorder the app's seven tabs by dragging rows of a one-column RecyclerView. The
 * order is a colon-joined string of tab indices that populateTabs gets from l_2.z under key "k97",
 * splits into tabOrder and turns into OrderItems; a DragController serves as the list's drag
 * listener. onItemSelected starts a platform drag for a touched row, and onItemMoved permutes
 * tabOrder and hands the joined string to l_2.T under the same key. The inflated view is cached
 * across onCreateView calls.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Collections;

import adapters.OrderChangeListener;
import adapters.TypedListAdapter;
import drag.DragController;
import drag.DragData;
import drag.DragShadowBuilder;
import model.OrderItem;

public class ReorderTabFragment extends Fragment implements OrderChangeListener {
   /**
    * Written through getTouchPoint by package classes. onItemSelected reads it to anchor the drag
    * shadow.
    */
   private final PointF touchPoint = new PointF();
   TypedListAdapter adapter;
   DragController dragHelper;
   int itemSpacing;
   /**
    * Tab indices as strings in display order; onItemMoved permutes it and joins it back.
    */
   public ArrayList tabOrder;
   RecyclerView recyclerView;
   View rootView;
   public String orderString;
   int columnCount;

   @Override
   public final void onOrderSaved() {
   }

   @Override
   public final void onItemSelected(View view, OrderItem item) {
      DragData dragData = new DragData(item, item.getPosition());
      // Offsets the shadow by the touch position inside the view: touchPoint (120, 300) with the
      // view at (0, 260) grabs the shadow at (120, 40), keeping it under the finger.
      DragShadowBuilder shadowBuilder = new DragShadowBuilder(view, new Point((int)(this.touchPoint.x - view.getX()), (int)(this.touchPoint.y - view.getY())));
      shadowBuilder.onProvideShadowMetrics(new Point(), new Point());
      // dragData rides as the drag's local state, so the DragController receives the item and its
      // starting slot.
      view.startDrag(null, shadowBuilder, dragData, 0);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public final void onItemMoved(int toPosition, int fromPosition) {
      // Removes at fromPosition, then inserts at toPosition: for 0,3,4,1,2,5,6 moving 1 to 3, "3"
      // comes out leaving 0,4,1,2,5,6 and goes back in as 0,4,1,3,2,5,6.
      this.tabOrder.add(toPosition, this.tabOrder.remove(fromPosition));
      StringBuilder builder = new StringBuilder();

      // Colons follow all but the last entry, which is appended alone, so the string has no
      // trailing colon; an empty tabOrder throws at the get below.
      for(int i = 0; i < this.tabOrder.size() - 1; ++i) {
         builder.append((String)this.tabOrder.get(i)).append(":");
      }

      builder.append((String)this.tabOrder.get(this.tabOrder.size() - 1));
      l_2.T(this.getActivity(), "k97", builder.toString());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ((ActivitySettings)this.getActivity()).tabOrderSettings = this;
      // The view is reused across calls. onDestroyView detaches it from its old parent so re-adding it does
      // not throw IllegalStateException.
      if(this.rootView != null) {
         return this.rootView;
      } else {
         // Converted only on the first build; cached returns skip this, so the pixel values are
         // not converted again.
         this.itemSpacing = DictionaryUtils.dpToPx(this.getResources(), this.itemSpacing);
         this.columnCount = DictionaryUtils.dpToPx(this.getResources(), this.columnCount);
         this.rootView = inflater.inflate(R.layout.activity_tab_reorder, container, false);
         this.orderString = l_2.z(this.getActivity(), "k97", "0:3:4:1:2:5:6");
         this.populateTabs();
         return this.rootView;
      }
   }

   public final void populateTabs() {
      // Cleared first so a repeated call replaces the order rather than appending a second copy.
      this.tabOrder.clear();
      String[] parts = l_2.z(this.getActivity(), "k97", "0:3:4:1:2:5:6").split(":");
      Collections.addAll(this.tabOrder, parts);
      ArrayList items = new ArrayList();

      // Each item keeps its slot i as position, and that position is what onItemSelected carries.
      for(int i = 0; i < 7; ++i) {
         // Needs at least seven integer parts that index AppConstants.labels and codes; part "3"
         // in slot 1 gives labels[3] at position 1.
         int index = Integer.parseInt((String)this.tabOrder.get(i));
         items.add(new OrderItem(AppConstants.labels[index], i, AppConstants.codes[index]));
      }

      this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.fragment_rv);
      GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 1);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.addOnItemTouchListener(new TouchPositionTracker(2, this));
      this.adapter = new TypedListAdapter(items, this.getActivity(), this, 2);
      this.recyclerView.setAdapter(this.adapter);
      this.dragHelper = new DragController(this.recyclerView, this.adapter);
      this.dragHelper.enable();
      this.recyclerView.setOnDragListener(this.dragHelper);
      (new Handler(Looper.getMainLooper())).postDelayed(new UiTaskRunnable(this, 3), 2000L);
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Detaching here keeps the cached rootView re-attachable when onCreateView returns it again.
      if(this.rootView != null) {
         ViewParent parent = this.rootView.getParent();
         if(parent != null) {
            try {
               ((ViewGroup)parent).removeView(this.rootView);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * Returns the live PointF, so changes callers make are what onItemSelected reads.
    */
   static PointF getTouchPoint(ReorderTabFragment fragment) {
      return fragment.touchPoint;
   }

   public ReorderTabFragment() {
      this.tabOrder = new ArrayList();
      // Both values are dp until onCreateView converts them to pixels.
      this.itemSpacing = 6;
      this.columnCount = 1;
   }
}
