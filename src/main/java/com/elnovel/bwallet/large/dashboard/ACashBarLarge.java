/*
 * Builds a twelve-slot stacked bar chart of expense and income values with AChartEngine and
 * overlays a highlight bar with a net-worth label. execute runs init for size- and
 * orientation-dependent sizes, picks colours, builds the renderer (which also finds
 * todayLabelIndex) and the dataset, then reads the parent's measured width to split the plot into
 * twelve equal slots. initToolTip then draws the highlight on today's slot and listens for
 * touches, mapping a touch x to a slot through getFloatX. The highlight is drawn into a fresh
 * bitmap set as the parent view's background, and clearLine wipes that bitmap.
 */
package com.elnovel.bwallet.large.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ACashBarLarge {
	private Canvas canvas;
	private final View viewParent;
	private XYMultipleSeriesRenderer renderer;
	private GraphicalView chartView;
	private float barwidth;
	private int widthPixels;
	private String todayLabel;
	private int todayLabelIndex;
	private String currency;
	/**
	 * Width in pixels of one of the twelve slots; set in execute and read by initToolTip and
	 * getFloatX.
	 */
	private float w;
	private int lineColor;
	private int textColor;
	private  float labelsTextSize;
	private  float selectBarHeightOffest;
	private  float selectValueTextSize;
	private  int marginTop;
	private int marginBottom;
	private int marginLeft;
	/**
	 * Distance from the parent's bottom edge to the bottom of the highlight bar.
	 */
	private float rectSartYOffest;
	private float startX;
	private final int[] margin = { 0, 0, 0, 0 };
	private double maxNum = 0;
	private double minNum = 0;
	private ArrayList<Double> incomeArrayList;
	private ArrayList<Double> expenseArrayList;
	private ArrayList<Double> netWorthArrayList;
	private final ArrayList<String> times;

	/**
	 * Stores the lists as given; nothing is drawn until execute runs. times supplies the X labels,
	 * and todayLabel is matched against them to pick the slot highlighted at start.
	 */
	public ACashBarLarge(ArrayList<Double> expenses,
			ArrayList<Double> incomes,ArrayList<Double> netWorth,
			String mtodayLabel, ArrayList<String> mtimes,
			View mviewParent) {
		this.expenseArrayList = expenses;
		this.incomeArrayList = incomes;
		this.netWorthArrayList = netWorth;
		this.times = mtimes;
		this.viewParent = mviewParent;
		this.todayLabel = mtodayLabel;
	}

	/**
	 * Sets the pixel sizes used by the renderer and the highlight; screenDPI 0 selects the smaller
	 * set and any other value the larger one, while orientation chooses bar width (and the left
	 * margin in the larger set). Must run before getLinearRenderer and setline, which read these
	 * fields.
	 */
	private void init(Context context,int screenDPI) {
		marginBottom = (int) context.getResources().getDimension(R.dimen.margin_10DP);
		if(screenDPI==0){
			marginTop = (int) context.getResources().getDimension(R.dimen.margin_30DP);
			selectValueTextSize = context.getResources().getDimension(R.dimen.margin_8DP);
			selectBarHeightOffest = context.getResources().getDimension(R.dimen.margin_6DP);
			marginLeft = (int) context.getResources().getDimension(R.dimen.margin_12DP);
			labelsTextSize = context.getResources().getDimension(R.dimen.margin_8DP);
			if(Utils.isScreenOriatationPortrait(context))
				barwidth = context.getResources().getDimension(R.dimen.margin_10DP);
			else
				barwidth = context.getResources().getDimension(R.dimen.margin_12DP);

			// The highlight bar stops this far above the parent's bottom, leaving room for the
			// bottom margin and the X labels.
			rectSartYOffest = marginBottom+labelsTextSize+selectBarHeightOffest+4;
		}
		else{
			marginTop = (int) context.getResources().getDimension(R.dimen.margin_36DP);
			labelsTextSize = context.getResources().getDimension(R.dimen.margin_14DP);
			selectValueTextSize = context.getResources().getDimension(R.dimen.margin_14DP);
			selectBarHeightOffest = context.getResources().getDimension(R.dimen.margin_6DP);
			rectSartYOffest = marginBottom+labelsTextSize+selectBarHeightOffest+6;
			if(Utils.isScreenOriatationPortrait(context)){
				marginLeft = (int) context.getResources().getDimension(R.dimen.margin_10DP);
				barwidth = context.getResources().getDimension(R.dimen.margin_20DP);
			}
			else{
				marginLeft = (int) context.getResources().getDimension(R.dimen.margin_40DP);
				barwidth = context.getResources().getDimension(R.dimen.margin_24DP);
			}
		}

	}



	/**
	 * Returns the chart view to add to the layout, or null if setup fails before the view is
	 * built; any exception is printed and swallowed.
	 */
	public View execute(Context context,int screenDPI) 
	{
		try{
			init(context,screenDPI);
			if(Utils.isLightMode(context))
			{
				lineColor = ContextCompat.getColor(context, R.color.text_black10);
				textColor = ContextCompat.getColor(context, R.color.text_black4);
			}
			else
			{
				lineColor = ContextCompat.getColor(context, R.color.dark_line);
				textColor = ContextCompat.getColor(context, R.color.dark_text1);
			}
			// getLinearRenderer also sets todayLabelIndex, so it has to run before initToolTip.
			renderer = getLinearRenderer(context);
			chartView = ChartFactory.getBarChartView(context,getlinearDataSet(), renderer,BarChart.Type.STACKED);
			// viewParent must already be measured; a width of 0 makes w negative and the bitmap in
			// setline cannot be created.
			widthPixels=viewParent.getMeasuredWidth();
			currency =  Common.CURRENCY_SIGN[MyApplication.currencyValue];
			// Example: a 1080-pixel width with marginLeft 40 gives w = (1080 - 80) / 12 = 83.33
			// pixels per slot.
			w=(widthPixels-(marginLeft*2f))/12f;
			startX = marginLeft;
			initToolTip(context);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return chartView;
	}

	private void initToolTip(final Context context){
		renderer.setClickEnabled(true);

		//default init line
			float x = startX+((w-barwidth)/2)+(w*todayLabelIndex);
			// If netWorthArrayList has no entry at todayLabelIndex, get throws and execute's catch
			// ends setup before the touch listener is attached.
			String toShowString = currency
					+ MEntity.myFormat(""+String.valueOf(netWorthArrayList.get(todayLabelIndex)))
					;
			setline(context, x, toShowString);

		chartView.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				// Every event, moves and lifts included, is passed to the chart as a down event at
				// the same point.
				MotionEvent  finalEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());

				chartView.onTouchEvent(finalEvent);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Only the initial down moves the highlight; floatX[0] is -1 when the touch
					// falls outside all twelve slots, which the > 0 test rejects.
					float[] floatX = getFloatX(context,event.getX());
					if(floatX[0] > 0 && floatX[1] < netWorthArrayList.size())
					{
						// The value shown is net worth at the touched slot, not the bar values.
						// Slots past the end of netWorthArrayList draw no line.
						String toShowString = currency
								+ MEntity.myFormat(""+String.valueOf(netWorthArrayList.get((int)floatX[1])))
								;
						setline(context, floatX[0], toShowString );
					}
				}
				// Returning true consumes each touch so it goes no further up the view tree.
				return true;
			}
		});

		
	}


	/**
	 * Reads fields set by init, so init must have run first. Margins go in top, left, bottom,
	 * right order.
	 */
	public XYMultipleSeriesRenderer getLinearRenderer(Context context) 
	{
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		margin[0] = marginTop;
		margin[1] = margin[3] = marginLeft;
		margin[2] = marginBottom;
		renderer.setMargins(margin);
		renderer.setLabelsTextSize(labelsTextSize);
		renderer.setLegendTextSize(labelsTextSize);
		renderer.setXAxisColor(context.getResources().getColor(R.color.text_black4));
		renderer.setXLabelsColor(context.getResources().getColor(R.color.text_black4));
		renderer.setYLabelsColor(0,context.getResources().getColor(R.color.text_black4));
		renderer.setYAxisColor(0);
		renderer.setShowTickMarks(false);
		renderer.setYLabelsAlign(Paint.Align.CENTER);
		renderer.setYLabelsVerticalPadding(-(context.getResources().getDimension(R.dimen.margin_4DP)));
		renderer.setYLabelsPadding(5);
		renderer.setXLabelsPadding(0);
		renderer.setZoomEnabled(false, true);
		renderer.setPanEnabled(true,true);
		renderer.setYLabelsAlign(Paint.Align.CENTER);
		renderer.setShowCustomTextGrid(true);
		renderer.setFitLegend(true);
		renderer.setGridColor(Color.parseColor("#D8D8D8"));
		renderer.setShowCustomTextGridX(false);
		renderer.setShowLegend(false);
		renderer.setInScroll(true);
		renderer.setBackgroundColor(Color.TRANSPARENT);
		renderer.setMarginsColor(Color.argb(0x00, 0xff, 0x00, 0x00)); 
		renderer.setBarWidth(barwidth);
		// The Y range spans from the smallest expense to the largest income; an empty list
		// contributes 0.
		maxNum = getMaxNumFromArray(incomeArrayList);
		minNum = getMinNumFromArray(expenseArrayList);
		// -0.5 to 11.5 gives twelve slots centred on x = 0..11, matching the twelfth-of-width
		// slots used for touches.
		renderer.setXAxisMin(-0.5); 
		renderer.setXAxisMax(11.5); 
		// Zero automatic labels, so only the custom text labels added below appear: "0" on Y and
		// one label per time on X.
		renderer.setYLabels(0);
		renderer.setXLabels(0);
		
		renderer.setYAxisMin(minNum);
		renderer.setYAxisMax(maxNum);
		renderer.addYTextLabel(0, "0");
		
		// Series renderers pair with series by index, so red goes with Expense and green with
		// Income as they are added in getlinearDataSet.
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setLineWidth(0);
		seriesRenderer.setColor(context.getResources().getColor(R.color.cash_red));
		renderer.setAntialiasing(true);
		renderer.addSeriesRenderer(seriesRenderer);

		seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setLineWidth(0);
		seriesRenderer.setColor(context.getResources().getColor(R.color.cash_green));
		renderer.setAntialiasing(true);
		renderer.addSeriesRenderer(seriesRenderer);

		// If several labels equal todayLabel the last one wins; if none does, todayLabelIndex
		// keeps its previous value, 0 on first use.
		for (int i = 0; i < times.size(); i++) {
			if(times.get(i).equals(todayLabel))
				todayLabelIndex = i;
			renderer.addXTextLabel(i, times.get(i));
			
		}
		return renderer;
	}

	private XYMultipleSeriesDataset getlinearDataSet() 
	{
		XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
		XYSeries series = new XYSeries("Expense");
		// Each value sits at x equal to its list index, so only indices 0..11 fall inside the
		// visible axis.
		for (int i = 0; i < expenseArrayList.size(); i++) {
			series.add(i,expenseArrayList.get(i));
		}
		dataSet.addSeries(series);

		series = new XYSeries("Income");
		for (int i = 0; i < incomeArrayList.size(); i++) {
			series.add(i,incomeArrayList.get(i));
		}
		dataSet.addSeries(series);
		return dataSet;
	}

	/**
	 * Returns 0 for an empty list; otherwise a linear scan keeps the largest element.
	 */
	private double getMaxNumFromArray(ArrayList<Double> mlist){
		double maxNumL = 0;
		if(mlist.size()>0){
			maxNumL = mlist.get(0);
			for (int i = 1; i < mlist.size(); i++) {
				if(maxNumL< mlist.get(i)){
					maxNumL = mlist.get(i);
				}
			}
		}
		return maxNumL;
	}

	/**
	 * Same scan for the smallest element; an empty list yields 0.
	 */
	private double getMinNumFromArray(ArrayList<Double> mlist){
		double minNumL = 0;
		if(mlist.size()>0){
			minNumL = mlist.get(0);
			for (int i = 1; i < mlist.size(); i++) {
				if(minNumL> mlist.get(i)){
					minNumL = mlist.get(i);
				}
			}
		}
		return minNumL;
	}

	/**
	 * Each call allocates a new parent-sized bitmap, so the previous highlight is replaced rather
	 * than added to; canvas keeps the latest one for clearLine.
	 */
	private void setline(Context context, float x, String text){
		try{
			Paint paint =  new Paint();
			Bitmap b = Bitmap.createBitmap(widthPixels, viewParent.getHeight(), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(b);
			canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC);
			float startY = viewParent.getHeight()-rectSartYOffest;
			paint.setColor(lineColor);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			// The bar rises selectBarHeightOffest above the plot top and ends rectSartYOffest
			// above the parent's bottom.
			canvas.drawRect(x, (marginTop-selectBarHeightOffest), x+barwidth, startY, paint);
			BitmapDrawable background = new BitmapDrawable(b);
			viewParent.setBackgroundDrawable(background);
			Paint paintText =  new Paint();	
			paintText.setColor(textColor);
			paintText.setAntiAlias(true);
			paintText.setTextSize(selectValueTextSize);

			Rect bounds = new Rect();
			String textshow = String.valueOf(text);
			paintText.getTextBounds(textshow, 0, textshow.length(), bounds);

			// Text normally starts 12 pixels left of the bar; if it would run past the right edge
			// it shifts left by the overflow plus 10. Example: x 1000, text width 120 and width
			// 1080 give overflow 40 and xShow 50, so the text spans 950 to 1070.
			float xShow = 12;
			if((x+bounds.width())>widthPixels){
				int temp = (int) ((x+bounds.width())-widthPixels);
				xShow = temp+10;
			}
			// The baseline sits selectValueTextSize above marginTop, which places the label above
			// the bar's top.
			canvas.drawText(textshow, x-xShow, marginTop-selectValueTextSize, paintText);

		}catch(Exception s){
			s.printStackTrace();
		}
	}

	/**
	 * Returns {bar left x, slot index} for the slot whose (left, right] span holds x; x at or left
	 * of startX, or past the twelfth slot, yields {-1, -1}. Example with startX 40 and w 83.33: x
	 * 200 lies in (123.33, 206.67], so slot 1 with bar left 40 + 29.67 + 83.33 = 153.
	 */
	private float[] getFloatX(Context context,float x){
		float xRequired[] = new float[2];
		if((x>startX && x<=startX+w)){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*0));
			xRequired[1] = (0f);//index
			return xRequired;
		}
		if((x>startX+w && x<=startX+(w*2))){
			xRequired[0]= (startX+((w-barwidth)/2)+(w*1f));
			xRequired[1] = (1f);
			return xRequired;
		}
		if((x>startX+(w*2f) && x<=startX+(w*3f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*2f));
			xRequired[1] = (2f);
			return xRequired;
		}
		if((x>startX+(w*3f) && x<=startX+(w*4f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*3f));
			xRequired[1] = (3f);
			return xRequired;
		}
		if((x>startX+(w*4f) && x<=startX+(w*5f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*4f));
			xRequired[1] = (4f);
			return xRequired;
		}
		if((x>startX+(w*5f) && x<=startX+(w*6f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*5f));
			xRequired[1] = (5f);
			return xRequired;
		}
		if((x>startX+(w*6f) && x<=startX+(w*7f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*6f));
			xRequired[1] = (6f);
			return xRequired;
		}
		if((x>startX+(w*7f) && x<=startX+(w*8f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*7f));
			xRequired[1] = (7f);
			return xRequired;
		}
		if((x>startX+(w*8f) && x<=startX+(w*9f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*8f));
			xRequired[1] = (8f);
			return xRequired;
		}
		if((x>startX+(w*9f) && x<=startX+(w*10f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*9f));
			xRequired[1] = (9f);
			return xRequired;
		}
		if((x>startX+(w*10f) && x<=startX+(w*11f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*10f));
			xRequired[1] = (10f);
			return xRequired;
		}
		if((x>startX+(w*11f) && x<=startX+(w*12f))){
			xRequired[0] = (startX+((w-barwidth)/2)+(w*11f));
			xRequired[1] = (11f);
			return xRequired;
		}

		xRequired[0] = -1f;
		xRequired[1] = -1f;
		return xRequired;
	}

	/**
	 * Does nothing before the first setline. Clears the last bitmap in place, and since that
	 * bitmap backs the parent's background, invalidate redraws it empty.
	 */
	public void clearLine(){
		if(canvas!=null && viewParent!=null){
			canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC);
			viewParent.invalidate();
		}
	}


}
