package com.aldavio.android.shifty.main;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils.ScheduleContainer;
import com.aldavio.android.shifty.utils.ScheduleList;
import com.aldavio.android.shifty.utils2.AdHocContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * 
 * Graphical calendar view - overridden SurfaceView for a panel in which
 * the calendar is rendered. The calendar obtains schedule information from 
 * the schedule container.
 * 
 */
class Panel extends SurfaceView implements SurfaceHolder.Callback
{
    // Constants used to specify colour values.
    private static final int COL_FILL_DARK_START      = 0xFF696969;
    private static final int COL_FILL_DARK_END        = 0xFF363636;
    private static final int COL_FILL_MED_START       = 0xFF9C9C9C;
    private static final int COL_FILL_MED_END         = 0xFF696969;
    private static final int COL_FILL_LIGHT           = 0xFFF8F8FF;
    private static final int COL_FILL_DISABLED        = 0xFFCFCFCF;
    private static final int COL_BORDER               = 0xFFF17E00;
    private static final int COL_TEXT_LIGHT           = 0xFFFFFFFF;
    private static final int COL_TEXT_DARK            = 0xFF363636;
    private static final int COL_TEXT_MEDIUM          = 0xFF9C9C9C;
    private static final int COL_TEXT_TITLE           = 0xFFFFFF00;
    private static final int COL_FILL_DROP_BORDER     = 0xFFF17E00;
    private static final int COL_FILL_DROP_DARK       = 0xFFDCDCDC;
    private static final int COL_FILL_DROP_LIGHT      = 0xFFDCDCDC;
    private static final int COL_OFF_HIGH             = 0x99228B22;
    
    /* ---- All the painting objects ---- */
    private Paint paintFillDark             = new Paint();
    private Paint paintFillMedium           = new Paint();
    private Paint paintFillLight            = new Paint();
    private Paint paintFillDisabled         = new Paint();
    private Paint paintBorderStandard       = new Paint();
    private Paint paintTextLight            = new Paint();
    private Paint paintTextDark             = new Paint();
    private Paint paintTextMedium           = new Paint();
    private Paint paintTextHighlight        = new Paint();
    private Paint paintTextTitle            = new Paint();
    private Paint paintPopupFill            = new Paint();
    private Paint paintPopupFillLight       = new Paint();
    private Paint paintPopupBorder          = new Paint();
    private Paint paintOverlayFill          = new Paint();
    private Paint paintOverlayText          = new Paint();
    private Paint paintOverlayBorder        = new Paint();
    
    // Date object used for the month we are currently displaying
    private Date date = new Date();
    
    // Current state of drop down windows
    private boolean dropDownMonth = false;
    private boolean dropDownYear  = false;
    
    /* --------------------------------------------------------
     * Click areas (used for touch detection)
     * -------------------------------------------------------- */
    // Rectangles for the months and the years    
    private Rect rectangleMonthSelect   = null;
    private Rect rectangleMonthMinus    = null;
    private Rect rectangleMonthPlus     = null;
    private Rect rectangleToday         = null;
    private Rect rectangleMonth01       = null;
    private Rect rectangleMonth02       = null;
    private Rect rectangleMonth03       = null;
    private Rect rectangleMonth04       = null;
    private Rect rectangleMonth05       = null;
    private Rect rectangleMonth06       = null;
    private Rect rectangleMonth07       = null;
    private Rect rectangleMonth08       = null;
    private Rect rectangleMonth09       = null;
    private Rect rectangleMonth10       = null;
    private Rect rectangleMonth11       = null;
    private Rect rectangleMonth12       = null;
    private Rect rectangleYearSelect    = null;
    private Rect rectangleYear01        = null;
    private Rect rectangleYear02        = null;
    private Rect rectangleYear03        = null;
    private Rect rectangleYear04        = null;
    private Rect rectangleYear05        = null;
    private Rect rectangleYear06        = null;
    private Rect rectangleYear07        = null;
    
    // All other local values
    private int mSize           = 0;
    private int mLeft           = 0;
    
    // Gesture detector for flinging between months
    private GestureDetector mGestureDetector = null;

    // Override with ProcessThread with UI content in it.
    private ProcessThread _thread;
    
    // The current date we use for this program...
    private Calendar calendarSystem = Calendar.getInstance();
    
    // Screen size
    private int screenWidth            = 0;
    private int screenHeight           = 0;
    
    // Context
    private Context context = null;
    
    public Panel(Context context, WindowManager wm) 
    {
        super(context);
        
        // Setup details
        this.context = context;
        
        // Register for surface callbacks and create the drawing thread
        getHolder().addCallback(this);
        _thread = new ProcessThread(getHolder(), this);
        setFocusable(true);
        
        // Get screen
        screenWidth  = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        
        // Run start level processes (get click areas etc)
        initLevel();
        
        // Time to setup all the graphic elements
        setupPaintObjects();
        
        // For detecting a fling between months...
        mGestureDetector = new GestureDetector(context, new LearnGestureListener());
    }

    /* [level]
     * Runs once graphic start elements have been setup. Run to setup all
     * the click areas.
     * 
     */
    private void initLevel()
    {
        // Get the current calendar
        calendarSystem.setTime(new Date());
        
        // Initialise the date
        setTodaysDate();
        
        /* Setup areas */
        mSize = (screenWidth)/7;
        // The grid is seven equal columns, centred horizontally. Example: width 480 gives mSize
        // 68; 7*68 = 476, so mLeft is 2.
        mLeft = getLeft(mSize);
        
        // Button
        rectangleMonthSelect = new Rect(mLeft+(mSize * 1),mSize,mLeft+(mSize * 4),mSize*2);
        rectangleMonthMinus = new Rect(mLeft,mSize,mLeft+(mSize * 1),mSize*2);
        rectangleMonthPlus = new Rect(mLeft+(mSize * 4),mSize,mLeft+(mSize * 5),mSize*2);
        rectangleYearSelect = new Rect(mLeft+(mSize * 5),mSize,mLeft+(mSize * 7),mSize*2);
        
        // Go To Today
        rectangleToday = new Rect(mLeft,mSize*9,mLeft+(mSize * 7),screenHeight);
        
        // Create a list of areas for fly out buttons
        int rectYOffset     = (mSize*8)/12;
        int dropYLoc        = mSize*2;
        int dropLmonth      = mLeft;
        int dropRmonth      = dropLmonth + mSize * 5;        
        // This equals dropRmonth: the year column starts exactly where the month column ends,
        // under the year button.
        int dropYear        = dropLmonth + (mSize*5);
        // The year list is two cells wide, the same width as the year button.
        int dropWidthYear   = mSize * 2;
        
        // Month DropDown
        rectangleMonth01 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*0)),dropRmonth,(dropYLoc + (rectYOffset*1)));
        rectangleMonth02 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*1)),dropRmonth,(dropYLoc + (rectYOffset*2)));
        rectangleMonth03 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*2)),dropRmonth,(dropYLoc + (rectYOffset*3)));
        rectangleMonth04 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*3)),dropRmonth,(dropYLoc + (rectYOffset*4)));
        rectangleMonth05 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*4)),dropRmonth,(dropYLoc + (rectYOffset*5)));
        rectangleMonth06 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*5)),dropRmonth,(dropYLoc + (rectYOffset*6)));
        rectangleMonth07 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*6)),dropRmonth,(dropYLoc + (rectYOffset*7)));
        rectangleMonth08 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*7)),dropRmonth,(dropYLoc + (rectYOffset*8)));
        rectangleMonth09 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*8)),dropRmonth,(dropYLoc + (rectYOffset*9)));
        rectangleMonth10 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*9)),dropRmonth,(dropYLoc + (rectYOffset*10)));
        rectangleMonth11 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*10)),dropRmonth,(dropYLoc + (rectYOffset*11)));
        rectangleMonth12 = new Rect(dropLmonth,(dropYLoc + (rectYOffset*11)),dropRmonth,(dropYLoc + (rectYOffset*12)));
        
        // Year DropDown
        rectangleYear01 = new Rect(dropYear,(dropYLoc + (rectYOffset*0)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*1)));
        rectangleYear02 = new Rect(dropYear,(dropYLoc + (rectYOffset*1)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*2)));
        rectangleYear03 = new Rect(dropYear,(dropYLoc + (rectYOffset*2)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*3)));
        rectangleYear04 = new Rect(dropYear,(dropYLoc + (rectYOffset*3)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*4)));
        rectangleYear05 = new Rect(dropYear,(dropYLoc + (rectYOffset*4)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*5)));
        rectangleYear06 = new Rect(dropYear,(dropYLoc + (rectYOffset*5)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*6)));
        rectangleYear07 = new Rect(dropYear,(dropYLoc + (rectYOffset*6)),dropYear+dropWidthYear,(dropYLoc + (rectYOffset*7)));
    }

    /* [onTouchEvent]
     * Handler method that passes all touches to the appropriate functions for
     * their handling. Event is touch event.
     * 
     */
    public boolean onTouchEvent(MotionEvent event) 
    {
        // For handling of a fling gesture (mGestureDetector calls other methods
        if (mGestureDetector.onTouchEvent(event))
        {
            // There has been a fling
            _thread.setPaused(false);
        }
        else
        {
            // Obtain the x and y values
            int x = (int)event.getX();
            int y = (int)event.getY();

            // All touch-driven state changes happen while holding the surface holder's lock, so
            // they cannot interleave with any other code that locks the same holder.
            synchronized (_thread.getSurfaceHolder()) 
            {
   
                // ---- TOUCH EVENT ----
                if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                    // Handle all touches.
                    // [THIS MONTH]
                    if (rectangleToday.contains(x, y)&&(!dropDownMonth))
                    {
                        // Play a sound
                        OptionsContainer.getOptionsContainer().playClick();
                        
                        // Reset the interface to remove any dropdown menus
                        resetInterface();
                        
                        // Set todays date
                        setTodaysDate();
                    }
                    
                    // [BACK A MONTH]
                    if (rectangleMonthMinus.contains(x, y))
                    {
                        // While the month drop-down is open, its title panel covers the "<" and
                        // ">" cells. A tap there only closes the drop-down and leaves the month
                        // unchanged.
                        if (!dropDownMonth)
                        {
                            // Shift backwards a month
                            incDate(null,-1,null);
                        }
                        
                        // Reset the interface to remove any dropdown menus
                        resetInterface();
                    }
                    
                    // [MONTH - DROP DOWN]
                    if (rectangleMonthSelect.contains(x, y))
                    {
                        // Play a sound
                        OptionsContainer.getOptionsContainer().playClick();
                        
                        // Show the months, hide the years
                        dropDownYear    = false;
                        // Toggling lets a second tap on the month button close the list. The year
                        // list is always closed so that at most one drop-down is open.
                        dropDownMonth   = !dropDownMonth;
                    }
                    
                    // [FORWARD A MONTH]
                    if (rectangleMonthPlus.contains(x, y))
                    {
                        // Same as "<": with the month list open, a tap here only closes it.
                        if (!dropDownMonth)
                        {
                            // Shift forwards a month
                            incDate(null,+1,null);
                        }
                        
                        // Reset the interface to remove any dropdown menus
                        resetInterface();
                    }
                    
                    // [YEAR DROP DOWN]
                    if (rectangleYearSelect.contains(x, y))
                    {
                        // Play a sound
                        OptionsContainer.getOptionsContainer().playClick();
                        
                        // Show the years, hide the months
                        dropDownMonth   = false;
                        // Toggling lets a second tap close the list. The month list is closed
                        // first so the two drop-downs never show together.
                        dropDownYear    = !dropDownYear;
                    }
                    // [YEAR DROP DOWN options]
                    if (rectangleYear01.contains(x, y)&&(dropDownYear)) {incDate(-3,null,null);resetInterface();}
                    if (rectangleYear02.contains(x, y)&&(dropDownYear)) {incDate(-2,null,null);resetInterface();}
                    if (rectangleYear03.contains(x, y)&&(dropDownYear)) {incDate(-1,null,null);resetInterface();}
                    if (rectangleYear04.contains(x, y)&&(dropDownYear)) {incDate(null,null,null);resetInterface();}
                    if (rectangleYear05.contains(x, y)&&(dropDownYear)) {incDate(+1,null,null);resetInterface();}
                    if (rectangleYear06.contains(x, y)&&(dropDownYear)) {incDate(+2,null,null);resetInterface();}
                    if (rectangleYear07.contains(x, y)&&(dropDownYear)) {incDate(+3,null,null);resetInterface();}                       
                        
                    // [MONTH DROP DOWN options]
                    if (rectangleMonth01.contains(x, y)&&(dropDownMonth)) {setDate(null,0,null);resetInterface();}
                    if (rectangleMonth02.contains(x, y)&&(dropDownMonth)) {setDate(null,1,null);resetInterface();}
                    if (rectangleMonth03.contains(x, y)&&(dropDownMonth)) {setDate(null,2,null);resetInterface();}
                    if (rectangleMonth04.contains(x, y)&&(dropDownMonth)) {setDate(null,3,null);resetInterface();}
                    if (rectangleMonth05.contains(x, y)&&(dropDownMonth)) {setDate(null,4,null);resetInterface();}
                    if (rectangleMonth06.contains(x, y)&&(dropDownMonth)) {setDate(null,5,null);resetInterface();}
                    if (rectangleMonth07.contains(x, y)&&(dropDownMonth)) {setDate(null,6,null);resetInterface();}
                    if (rectangleMonth08.contains(x, y)&&(dropDownMonth)) {setDate(null,7,null);resetInterface();}
                    if (rectangleMonth09.contains(x, y)&&(dropDownMonth)) {setDate(null,8,null);resetInterface();}
                    if (rectangleMonth10.contains(x, y)&&(dropDownMonth)) {setDate(null,9,null);resetInterface();}
                    if (rectangleMonth11.contains(x, y)&&(dropDownMonth)) {setDate(null,10,null);resetInterface();}
                    if (rectangleMonth12.contains(x, y)&&(dropDownMonth)) {setDate(null,11,null);resetInterface();}
                    
                    // Restart the thread with the updated query
                    _thread.setPaused(false);
                } 
            }
        }
        
        // Return true so that events continue to be passed.
        return true;
    }
    
    /*
     * [updatePhysics]
     */
    public void updatePhysics()
    {

    }
    
    /*
     * [onDraw]
     * Handler method for updating the on screen image.
     */
    public void onDraw(Canvas canvas)
    {
        /* 
         * Clear the screen (otherwise there would be flashing frames - also fills
         * in the background as well
         */
        canvas.drawColor(Color.BLACK);        

        // Draw the panels
        drawCalendarTitle(canvas);
        drawCalendarSelector(canvas);
        drawCalendarDayTitles(canvas);
        drawCalendarDays(canvas);
        drawCalendarToday(canvas);
        
        // Draw any drop downs
        if(dropDownMonth) {drawDropDownMonth(canvas);}
        if(dropDownYear) {drawDropDownYear(canvas);}
        
        // Toggle thread paused (so it wont yet again recycle the surface view
        // until some of the physics change.
        _thread.togglePaused();
    }
    
    /*
     * [Draw Calendar Title]
     * draws the calendar title layer (including any movement specific elements)
     */
    private void drawCalendarTitle(Canvas canvas)
    {
        int rectLeft  = mLeft;
        int rectTop   = 0;
        int rectRight = rectLeft + (mSize * 7);
        int rectBot   = rectTop + mSize;
               
        // Draw the title panel
        paintFillDark = setFill(paintFillDark,rectLeft,rectTop,rectRight,rectBot,COL_FILL_DARK_START,COL_FILL_DARK_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintFillDark);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintBorderStandard);
        
        // Draw a label for the title
        String name = context.getString(R.string.cal_title);
        // The x position centres the string across the seven columns. The y position puts the
        // baseline a quarter text size below the cell middle, giving approximate vertical
        // centring.
        canvas.drawText(name, rectLeft+(((mSize * 7)/2)-getCenterOffset(name,paintTextTitle)), rectTop+((mSize/2)+getHeightOffset(paintTextTitle)),paintTextTitle);
    }
    
    /*
     * [Draw Calendar Selector]
     * draws the calendar selection layer (including any movement specific elements)
     */
    private void drawCalendarSelector(Canvas canvas)
    {
        // Retrieve Current date
        LinkedList<String> listMonths   = getMonths();
        Calendar currentDate            = getCalendar(date);
        
        // Main bar
        int rectLeft  = mLeft;
        int rectTop   = mSize;
        int rectRight = rectLeft + (mSize * 7);
        int rectBot   = rectTop + mSize;
        paintFillDark = setFill(paintFillDark,rectLeft,rectTop,rectRight,rectBot,COL_FILL_DARK_START,COL_FILL_DARK_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintFillDark);
        
        // Main selection button
        rectLeft  = mLeft;
        rectTop   = mSize;
        rectRight = rectLeft + (mSize * 5);
        rectBot   = rectTop + mSize;
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintBorderStandard);
        
        // Get the month we are looking at, and add the drop down marker on the
        // end
        String sMonth = listMonths.get(currentDate.get(Calendar.MONTH))+"\u25BC";
        canvas.drawText(sMonth, rectLeft+(((mSize * 5)/2)-getCenterOffset(sMonth,paintTextLight)), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);        
        // BACK A MONTH
        String sBack = "<";
        canvas.drawText(sBack, rectLeft+(mSize/2)-getCenterOffset(sBack,paintTextLight), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
        // FORWARD A MONTH
        String sFwd = ">";
        canvas.drawText(sFwd, rectLeft+((mSize*4)+(mSize/2))-getCenterOffset(sFwd,paintTextLight), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
        
        // YEAR selection button
        rectLeft  = rectRight;
        rectTop   = mSize;
        rectRight = rectLeft + (mSize * 2 );
        rectBot   = rectTop + mSize;
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintBorderStandard);
        // Get the year we are looking at, and add the drop down marker on the
        // end
        String sYear = currentDate.get(Calendar.YEAR)+"\u25BC";
        canvas.drawText(sYear, rectLeft+(((mSize*2)/2)-getCenterOffset(sYear,paintTextLight)), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
    }
    
    /*
     * [Draw Calendar Days Title]
     * draws the calendar days layer (including any movement specific elements)
     */
    private void drawCalendarDayTitles(Canvas canvas)
    {
        // Days of the week
        LinkedList<String> listDays = getDays();
        
        int rectLeft    = mLeft;
        int rectTop     = mSize*2;
        int rectRight   = rectLeft + (mSize * 7);
        int rectBot     = rectTop + mSize;
        
        paintFillMedium = setFill(paintFillMedium,rectLeft,rectTop,rectRight,rectBot,COL_FILL_MED_START,COL_FILL_MED_END);
        // The day-title strip is row 2, directly under the selector row.
        canvas.drawRect(rectLeft,rectTop,rectLeft+(mSize*7),rectTop+mSize, paintFillMedium);
        
        // Draw all the rectangles and then the labels (so that borders don't
        // stomp on labels.
        rectLeft = mLeft;
        for (int i = 0;i < 7;i++)
        {
            // Rectangle
            canvas.drawRect(rectLeft,rectTop,rectLeft+mSize,rectTop+mSize, paintBorderStandard);          
            
            // Label
            canvas.drawText(listDays.get(i), rectLeft+(mSize/2)-getCenterOffset(listDays.get(i),paintTextLight), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);

            // Next
            rectLeft+=mSize;
        }        
    }

    /*
     * [Draw Calendar Days]
     * draws the calendar days layer (including any movement specific elements)
     */
    private void drawCalendarDays(Canvas canvas)
    {
        // KEY: 
        // mSize: size of a rectangle representing an individual calendars day entry
        // mLeft: furthest left coordinate the start of the calendar

        // [Draw 6 rows, 7 column grid]
        ScheduleList.getScheduleList().resetModularInitialisation();
        
        int rectLeft   = mLeft;
        int rectTop    = mSize*3;
        
        // Establish current calendar
        Calendar calCurrentCal = getCalendar(date);
        
        // Establish a base calendar (work from here on)
        Calendar calBase = getCalendar(date);
        
        // Get the preference for displaying Sunday or Monday as the first day
        // of the week in the calendar
        int weekStartDay = Calendar.SUNDAY;
        if (OptionsContainer.getOptionsContainer().isSowMonday()) 
                { weekStartDay = Calendar.MONDAY; }
        
        // Wind the base calendar back to the start of the week
        while (calBase.get(Calendar.DAY_OF_WEEK) != weekStartDay) {calBase.add(Calendar.DATE, -1);}
        
        // Start
        rectLeft     = mLeft;
        for (int i = 0;i < 6;i++)
        {
            // Draw each day (7 columns, 6 rows)
            rectLeft     = mLeft;
            for (int j = 0;j < 7;j++)
            {
                // Draw the rectangle for the area (with the default enabled
                // fill and border).
                if (calBase.get(Calendar.MONTH) == calCurrentCal.get(Calendar.MONTH))
                {
                    // Draw a day defined by the current/selected month
                    canvas.drawRect(rectLeft, rectTop,rectLeft+mSize,rectTop+mSize, paintFillLight);
                    canvas.drawRect(rectLeft, rectTop,rectLeft+mSize,rectTop+mSize, paintBorderStandard);

                    // Draw any shape elements. Block of drawn in the called
                    // method.
                    displaySchedule(canvas,calBase,true,rectLeft, rectTop,rectLeft+mSize,rectTop+mSize);

                    // Highlight the system date
                    if ( (calBase.get(Calendar.YEAR) == calendarSystem.get(Calendar.YEAR)) && 
                         (calBase.get(Calendar.MONTH) == calendarSystem.get(Calendar.MONTH)) &&
                         (calBase.get(Calendar.DAY_OF_MONTH) == calendarSystem.get(Calendar.DAY_OF_MONTH)) )
                    {
                        // This is today's date...
                        canvas.drawText(""+calBase.get(Calendar.DAY_OF_MONTH), rectLeft+(mSize/2)-getCenterOffset(""+calBase.get(Calendar.DAY_OF_MONTH),paintTextHighlight), rectTop+((mSize/2)+getHeightOffset(paintTextHighlight)),paintTextHighlight);                        
                    }
                    else
                    {
                        // Draw a centered label
                        canvas.drawText(""+calBase.get(Calendar.DAY_OF_MONTH), rectLeft+(mSize/2)-getCenterOffset(""+calBase.get(Calendar.DAY_OF_MONTH),paintTextDark), rectTop+((mSize/2)+getHeightOffset(paintTextDark)),paintTextDark);
                    }
                }
                else
                {
                    // Draw a day not defined by the current/selected month
                    canvas.drawRect(rectLeft, rectTop,rectLeft+mSize,rectTop+mSize, paintFillDisabled);
                    canvas.drawRect(rectLeft, rectTop,rectLeft+mSize,rectTop+mSize, paintBorderStandard);

                    // Draw any shape elements. Block of drawn in the called
                    // method.
                    displaySchedule(canvas,calBase,false,rectLeft, rectTop,rectLeft+mSize,rectTop+mSize);

                    // Draw a centered label
                    canvas.drawText(""+calBase.get(Calendar.DAY_OF_MONTH), rectLeft+(mSize/2)-getCenterOffset(""+calBase.get(Calendar.DAY_OF_MONTH),paintTextMedium), rectTop+((mSize/2)+getHeightOffset(paintTextMedium)),paintTextMedium);                    
                }
                
                // Go to the next rectangle
                rectLeft+=mSize;
                // calBase advances one day per cell, so after the loops it has moved 42 days past
                // the start of the week.
                calBase.add(Calendar.DATE, 1);
            }
            rectTop+=mSize;
        }
    }    
    
    /*
     * [Draw Calendar Today]
     * draws the calendar days layer (including any movement specific elements)
     */
    private void drawCalendarToday(Canvas canvas)
    {
        int rectLeft  = mLeft;
        int rectTop   = mSize * 9;
        int rectRight = rectLeft + (mSize * 7);
        int rectBot   = screenHeight;
        paintFillDark = setFill(paintFillDark,rectLeft,rectTop,rectRight,rectBot,COL_FILL_DARK_START,COL_FILL_DARK_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintFillDark);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintBorderStandard);
        
        // Draw a label for the now button
        String name = context.getString(R.string.cal_today);
        canvas.drawText(name, rectLeft+(((mSize * 7)/2)-getCenterOffset(name,paintTextLight)), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
    }    
    
    /*
     * [Draw Drop Down Month]
     * draws the dropdown panel  for month selection
     */
    private void drawDropDownMonth(Canvas canvas)
    {
        LinkedList<String> listMonths = getMonths();
        
        int rectLeft  = mLeft;
        int rectTop   = mSize;
        int rectRight = rectLeft + (mSize * 5);
        int rectBot   = rectTop + mSize;     
               
        // Draw the title area and text (same y as month title bar
        paintPopupFill = setFill(paintPopupFill,rectLeft,rectTop,rectRight,rectBot,COL_FILL_DARK_START,COL_FILL_DARK_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintPopupFill);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintPopupBorder);
        
        // Draw a label for the day titles
        String name = context.getString(R.string.cal_select);
        canvas.drawText(name, rectLeft+(((mSize*5)/2)-getCenterOffset(name,paintTextLight)), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
        
        // Draw the areas
        rectTop+=mSize;
        // The bottom uses the same integer row height times 12 as the touch areas in initLevel, so
        // the background ends at the last row.
        int rectBot2   = rectTop + ((mSize * 8)/12)*12;
        paintPopupFillLight = setFill(paintPopupFillLight,rectLeft,rectTop,rectRight,rectBot2,COL_FILL_MED_START,COL_FILL_MED_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot2, paintPopupFillLight);
        
        // Draw all the rectangles and then the labels (so that borders don't
        // stomp on labels.
        for (int i = 0;i < 12;i++)
        {            
            canvas.drawRect(rectLeft,rectTop,rectLeft+((mSize*5)),rectTop+((mSize * 8)/12), paintPopupBorder);
            
            // Label
            canvas.drawText(listMonths.get(i), rectLeft+((mSize*5)/2)-getCenterOffset(listMonths.get(i),paintTextLight), rectTop+(((mSize * 8)/12)/2)+getHeightOffset(paintTextLight),paintTextLight);

            // Next
            rectTop+=((mSize * 8)/12);
        }
    }
    
    /*
     * [Draw Drop Down Year]
     * draws the dropdown panel for year selection
     */
    private void drawDropDownYear(Canvas canvas)
    {
        // Establish current calendar
        Calendar currentCal = getCalendar(date);             

        int rectLeft  = mLeft + (mSize*5);
        int rectTop   = mSize;
        int rectRight = rectLeft + (mSize * 2);
        int rectBot   = rectTop + mSize;     
               
        // Draw the title area and text (same y as month title bar
        paintPopupFill = setFill(paintPopupFill,rectLeft,rectTop,rectRight,rectBot,COL_FILL_DARK_START,COL_FILL_DARK_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintPopupFill);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot, paintPopupBorder);
        
        // Draw a label for the day titles
        String name = context.getString(R.string.cal_select);
        canvas.drawText(name, rectLeft+(((mSize*2)/2)-getCenterOffset(name,paintTextLight)), rectTop+((mSize/2)+getHeightOffset(paintTextLight)),paintTextLight);
        
        // Draw the areas
        int yearBoxHeight = (mSize * 8)/12;
        // The first label is three years before the displayed year, matching the -3..+3 offsets in
        // onTouchEvent.
        int year    = currentCal.get(Calendar.YEAR)-3;
        rectTop+=mSize;
        int rectBot2   = rectTop + ((yearBoxHeight)*7);
        paintPopupFillLight = setFill(paintPopupFillLight,rectLeft,rectTop,rectRight,rectBot2,COL_FILL_MED_START,COL_FILL_MED_END);
        canvas.drawRect(rectLeft,rectTop,rectRight,rectBot2, paintPopupFillLight);
        
        // Draw all the rectangles and then the labels (so that borders don't
        // stomp on labels.
        for (int i = 0;i < 7;i++)
        {            
            canvas.drawRect(rectLeft,rectTop,rectLeft+((mSize*2)),rectTop+yearBoxHeight, paintPopupBorder);
            
            // Label
            canvas.drawText(""+year, rectLeft+((mSize*2)/2)-getCenterOffset(""+year,paintTextLight), rectTop+(yearBoxHeight/2)+getHeightOffset(paintTextLight),paintTextLight);

            // Next
            rectTop+=yearBoxHeight;
            year++;
        }
    }
    
    /*
     * [Display Schedule]
     * draws the graphic element for a given schedule if it is an active shift
     * on that date.
     * PARAMETERS: Canvas - canvas to draw on
     *             Calendar calendar - date of calendar item to display
     *             active - whether the day belongs to the displayed month
     *             rectLeft, rectTop, rectRight, rectBot - rectangle to draw it in
     */
    private void displaySchedule(Canvas canvas, Calendar calendar, boolean active, 
                                 int rectLeft, int rectTop, int rectRight, int rectBot)
    {
        // Sub rectangle specifications (offset by 1).
        int rectL   = rectLeft + 1;
        int rectT   = rectTop + 1;
        int rectR   = rectRight - 1;
        
        // Work out the quadrant size and the circle radius
        int size   = ((rectR - rectL)+2)/2;    // Half the width of the rectangle
        int radius = (size/4) + 2;             // Circle radius
        int gap    = 2;                        // Offset from the quadrant centre
        
        // CALL FOR SCHEDULE 1 (TOP LEFT)
        displayScheduleItem(canvas, calendar.getTime(), active, 1, rectL+(size/2)-gap, rectT+(size/2)-gap, radius);
        // CALL FOR SCHEDULE 2 (TOP RIGHT)
        displayScheduleItem(canvas, calendar.getTime(), active, 2, rectL+size+(size/2)+gap, rectT+(size/2)-gap, radius);
        // CALL FOR SCHEDULE 3 (BOTTOM LEFT)
        displayScheduleItem(canvas, calendar.getTime(), active, 3, rectL+(size/2)-gap, rectT+size+(size/2)+gap, radius);
        // CALL FOR SCHEDULE 4 (BOTTOM RIGHT)
        displayScheduleItem(canvas, calendar.getTime(), active, 4, rectL+size+(size/2)+gap, rectT+size+(size/2)+gap, radius);
    }
    
    /*
     * [displayScheduleItem]
     * DateOfDisp is a date object for the calendar day being drawn
     * Active - whether the day being drawn is one of the highlighted days in
     * the month. The drawSchedule identifier is just an indicator of the 
     * schedule partition reference.
     */
    private void displayScheduleItem(Canvas canvas, Date dateDisp, boolean active, 
                                    int drawSchedule, int x, int y, int radius)
    {
        // Retrieve the appropriate schedule container.
        ScheduleContainer scheduleContainer = ScheduleList.getScheduleList().getScheduleContainer(drawSchedule);

        // Display a schedule only if the container has been populated.
        if (scheduleContainer.isPopulated())
        {
            // Retrieve the date for the calendar days being considered, and then
            // get the seed date for the container, and formalise them into
            // dateOfDisp and seedDate
            Date dateOfDisp = getCalendar(dateDisp).getTime();
            Date seedDate   = getCalendar(scheduleContainer.getSeedDate()).getTime();            
            
            // Truncate the dates to remove the non-schedule fields
            dateOfDisp = OptionsContainer.getOptionsContainer().truncateDate(dateOfDisp);
            seedDate = OptionsContainer.getOptionsContainer().truncateDate(seedDate);
                  
            // Continue processing only if the unit selected is on or after its
            // seed date.
            if (!(dateOfDisp.compareTo(seedDate) < 0))
            {                
                // Establish if we are to display it.
                boolean drawThis = true;
                
                // Continue only if we are to be drawing it.
                if (drawThis)
                {
                    // Get the type for this date from the schedule. This will 
                    // give a schedule scale index (i.e. a number - either -1, or
                    // the 0-2 or whatever (indicates what its supposed to be).                                
                    int iType = scheduleContainer.getScheduleDayType(dateOfDisp);

                    // If we have to deal with adhoc shift entries for the
                    // scheduleUnit and its date, then do those here.
                    iType = AdHocContainer.getAdHocContainer().getAdHocType(drawSchedule, dateOfDisp, iType);

                    // Drop out if we are filtering out this type.
                    if (!ShiftContainer.getShiftContainer().isDisplayed(iType))
                    {
                        drawThis = false;
                    }
                                                    
                    // Retrieve the colour, and draw the item
                    if (drawThis)
                    {                          
                        // Draw a circle in the rectangle, with its colour.
                        if(active)
                        {
                            // Active days are a single colour for now.
                            paintOverlayFill.setColor(ColorContainer.getColorContainer().getShiftColour(drawSchedule, iType));
                        }
                        else
                        {
                            // Inactive days can be slightly dulled out
                            paintOverlayFill.setColor(ColorContainer.dull(ColorContainer.getColorContainer().getShiftColour(drawSchedule, iType)));
                        }
                        canvas.drawCircle(x, y, radius, paintOverlayFill);
                        
                        // Only if the calendar is displaying the active months 
                        // (normal ones with days in them) can you show shift
                        // overflows. There is also an override in the preferences
                        // to turn it off.
                        if ((active)&&(OptionsContainer.getOptionsContainer().isDispShiftInfo()))
                        {
                            // Draw the initial of the schedule title
                            canvas.drawText(("" + scheduleContainer.getTitle().charAt(0)).toUpperCase(), 
                                         x-getCenterOffset(("" + scheduleContainer.getTitle().charAt(0)).toUpperCase(),paintOverlayText), 
                                         (y+radius)-getHeightOffset(paintOverlayText)-(getHeightOffset(paintOverlayText)/2),
                                         paintOverlayText);
                        }
                    }
                }
            }
        }
        
    }

    /*
     * [SurfaceChanged]
     * 
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    {
        
    }

    /*
     * [SurfaceCreated]
     * 
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) 
    {
        // The running flag is set before start so the thread sees it as soon as it begins.
        _thread.setRunning(true);
        try
        {
            // A Thread can only be started once. When the surface is created again, start throws
            // IllegalThreadStateException, and a new thread takes the place of the ended one.
            _thread.start();
        }
        catch (IllegalThreadStateException e)
        {
            // The thread ended when the surface was destroyed, so start a new one
            _thread = new ProcessThread(getHolder(), this);
            _thread.setRunning(true);
            _thread.start();
        }

    }

    /*
     * [SurfaceDestroyed]
     * 
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) 
    {
        // setRunning(false) asks the thread to finish. join is retried after any interrupt, so
        // this method returns only once the thread has ended.
        boolean retry = true;
        _thread.setRunning(false);
        while(retry)
        {
            try 
            {
                _thread.join();
                retry = false;
            } 
            catch (InterruptedException e) 
            {
                // Wait for thread to stop
            }
        }
    }
    
    /*
     * [SetupPaintObjects]
     * Prepares the painting objects. Called once when the surface view is
     * first created
     */
    private void setupPaintObjects()
    {
        // ---- STANDARD BORDER ----
        // Standard border and footer and header
        paintBorderStandard.setStyle(Paint.Style.STROKE);
        paintBorderStandard.setAntiAlias(true);
        paintBorderStandard.setColor(COL_BORDER);
        
        // ---- DARK FILL ----
        paintFillDark.setStyle(Paint.Style.FILL);
        paintFillDark.setAntiAlias(true);
        paintFillDark.setColor(COL_FILL_DARK_END);

        // ---- MEDIUM FILL ----
        paintFillMedium.setStyle(Paint.Style.FILL);
        paintFillMedium.setAntiAlias(true);
        paintFillMedium.setColor(COL_FILL_MED_END);
        
        // ---- LIGHT FILL ----
        paintFillLight.setStyle(Paint.Style.FILL);
        paintFillLight.setAntiAlias(true);
        paintFillLight.setColor(COL_FILL_LIGHT);
        
        // ---- DISABLED FILL ----
        paintFillDisabled.setStyle(Paint.Style.FILL);
        paintFillDisabled.setAntiAlias(true);
        paintFillDisabled.setColor(COL_FILL_DISABLED);        
        
        // ---- TITLE TEXT (CENTER AND SQUARE TO ORIGIN) ----
        paintTextTitle.setStyle(Paint.Style.FILL);
        paintTextTitle.setAntiAlias(true);
        paintTextTitle.setColor(COL_TEXT_TITLE);        
        if (OptionsContainer.getOptionsContainer().isScreenSmall(screenWidth))
        {
            paintTextTitle.setTextSize(12f);
        }
        else
        {
            paintTextTitle.setTextSize(20f);
        }
        
        // ---- DARK TEXT (CENTER AND SQUARE TO ORIGIN) ----
        paintTextDark.setStyle(Paint.Style.FILL);
        paintTextDark.setAntiAlias(true);
        paintTextDark.setColor(COL_TEXT_DARK);        
        if (OptionsContainer.getOptionsContainer().isScreenSmall(screenWidth))
        {
            paintTextDark.setTextSize(12f);
        }
        else
        {
            paintTextDark.setTextSize(20f);
        }

        // ---- WHITE TEXT (CENTER AND SQUARE TO ORIGIN) ----
        paintTextLight.setStyle(Paint.Style.FILL);
        paintTextLight.setAntiAlias(true);
        paintTextLight.setColor(COL_TEXT_LIGHT);        
        if (OptionsContainer.getOptionsContainer().isScreenSmall(screenWidth))
        {
            paintTextLight.setTextSize(12f);
        }
        else
        {
            paintTextLight.setTextSize(20f);
        }
        
        // ---- MEDIUM TEXT (CENTER AND SQUARE TO ORIGIN) ----
        paintTextMedium.setStyle(Paint.Style.FILL);
        paintTextMedium.setAntiAlias(true);
        paintTextMedium.setColor(COL_TEXT_MEDIUM);        
        if (OptionsContainer.getOptionsContainer().isScreenSmall(screenWidth))
        {
            paintTextMedium.setTextSize(12f);
        }
        else
        {
            paintTextMedium.setTextSize(20f);
        }
        
        // ---- HIGHLIGHT TEXT (CENTER AND SQUARE TO ORIGIN) ----
        paintTextHighlight.setStyle(Paint.Style.FILL);
        paintTextHighlight.setAntiAlias(true);
        paintTextHighlight.setColor(COL_BORDER);
        if (OptionsContainer.getOptionsContainer().isScreenSmall(screenWidth))
        {
            paintTextHighlight.setTextSize(12f);
        }
        else
        {
            paintTextHighlight.setTextSize(20f);
        }
                
        // ---- POPUP BORDER ----
        paintPopupBorder.setStyle(Paint.Style.STROKE);
        paintPopupBorder.setAntiAlias(true);
        paintPopupBorder.setColor(COL_BORDER);
                
        // ---- POPUP FILL ----
        paintPopupFill.setStyle(Paint.Style.FILL);
        paintPopupFill.setAntiAlias(true);
        paintPopupFill.setColor(COL_FILL_DROP_LIGHT);
               
        // ---- POPUP FILL (light) ----
        paintPopupFillLight.setStyle(Paint.Style.FILL);
        paintPopupFillLight.setAntiAlias(true);
        paintPopupFillLight.setColor(COL_FILL_DROP_DARK);
       
        // ---- OVERLAY FILL ----
        paintOverlayFill.setStyle(Paint.Style.FILL);
        paintOverlayFill.setAntiAlias(true);
        paintOverlayFill.setColor(COL_OFF_HIGH);
        paintOverlayFill.setMaskFilter(new BlurMaskFilter(2.0f,BlurMaskFilter.Blur.OUTER));        
        paintOverlayFill.setMaskFilter(new BlurMaskFilter(2.0f,BlurMaskFilter.Blur.NORMAL));
               
        // ---- OVERLAY TEXT ----
        paintOverlayText.setStyle(Paint.Style.FILL);
        paintOverlayText.setAntiAlias(true);
        paintOverlayText.setColor(COL_TEXT_DARK);        
        paintOverlayText.setTextSize(8f);
        
        // ---- OVERLAY BORDER ----
        paintOverlayBorder.setStyle(Paint.Style.STROKE);
        paintOverlayBorder.setStrokeWidth(1);
        paintOverlayBorder.setAntiAlias(true);
        paintOverlayBorder.setColor(COL_TEXT_MEDIUM);
    }
    
    /*
     * [getCenterOffset]
     * obtains the horizontal center of the text
     */
    private int getCenterOffset(String text, Paint paint)
    {
        // The widths are summed into an int, and each += truncates. Example: three glyphs of 6.6
        // give 6, 13, 19, so the offset is 9.
        float[] characterWidths = new float[text.length()];
        int numchars = paint.getTextWidths(text, characterWidths);
        int width = 0;
        for (int i = 0;i < numchars;i++)
        {
            width += characterWidths[i];
        }
        // Get the mid point
        return width / 2;
    }
    
    /*
     * [getHeightOffset]
     * obtains the substitute vertical center of the text
     */
    private int getHeightOffset(Paint paint)  
    {
        return (int) (paint.getTextSize()/2) / 2;
    }
       
    /*
     * [getLeft]
     * obtains the left most horizontal position of the drawing canvas given the
     * width of a block and the width of the screen elements
     */
    private int getLeft(int col)
    {
        // With mSize = screenWidth/7, the spare space is 0 to 6 pixels, so the result is 0 to 3.
        int space = screenWidth - (col * 7);
        space /= 2;
        return space;
    }
    
    /*
     * [setDate]
     * PARAMETERS: iYear - the year to set
     *             iMonth - the month to set
     *             iDay - the day to set
     */
    private void setDate(Integer iYear, Integer iMonth, Integer iDay)
    {
        // Play a sound
        OptionsContainer.getOptionsContainer().playClick();
        
        // Alter the date
        // Establish calendar to work from
        Calendar calendar = Calendar.getInstance();
        // Only non-null fields are set. Calendar is lenient by default, so an out-of-range value
        // rolls into the next field instead of failing.
        calendar.setTime(date);

        // Modify the date
        if (iYear != null) {calendar.set(Calendar.YEAR,iYear);}
        if (iMonth != null) {calendar.set(Calendar.MONTH,iMonth);}
        if (iDay != null) {calendar.set(Calendar.DATE,iDay);}
        
        // Update the date
        date = calendar.getTime();   
    }
    
    /*
     * [incDate]
     * PARAMETERS: iYearInc - to increment the year by
     *             iMonthInc - to increment the month by
     *             iDayInc - to increment the day by
     *             bSound - whether to play a sound or not
     */
    private void incDate(Integer iYearInc, Integer iMonthInc, Integer iDayInc, boolean bSound)
    {
        // Fling navigation passes false, so swipes move the month silently while taps click.
        if (bSound)
        {
            // Play a sound
            OptionsContainer.getOptionsContainer().playClick();
        }
        // Alter the date
        // Establish calendar to work from
        Calendar calendar = Calendar.getInstance();
        // Works on a copy of date, so date itself is replaced only once all increments are
        // applied.
        calendar.setTime(date);

        // Modify the date
        if (iYearInc != null) {calendar.add(Calendar.YEAR, iYearInc);}
        if (iMonthInc != null) {calendar.add(Calendar.MONTH, iMonthInc);} 
        if (iDayInc != null) {calendar.add(Calendar.DATE, iDayInc);}
        
        // Update the date
        date = calendar.getTime();
    }
    
    /* [incDate]
     * Concise incDate
     * 
     */
    private void incDate(Integer iYearInc, Integer iMonthInc, Integer iDayInc)
    {
        incDate(iYearInc,iMonthInc,iDayInc,true);
    }
    
    /* [resetInterface]
     * Resets the interface to default (with no drop downs, and ready for the
     * next action.
     */
    private void resetInterface()
    {
        dropDownMonth = false;
        dropDownYear = false;
    }
    
    /*
     * [SET FILL]
     * Applies a linear gradient between two colours to the paint
     */
    private Paint setFill(Paint paint, int iLeft, int iTop, int iRight, int iBot, int Col1, int Col2)
    {
        // CLAMP holds the end colours beyond the gradient line, so the whole rectangle is filled.
        paint.setShader(new LinearGradient(iLeft, iTop, iRight, iBot, Col1, Col2, Shader.TileMode.CLAMP));
        paint.setDither(true);
        return paint;
    }
    
    /*
     * [GET MONTHS]
     * 
     */
    private LinkedList<String> getMonths()
    {
        // These are read from resources on every call, in January to December order.
        LinkedList<String> listMonths = new LinkedList<String>();
        listMonths.add (context.getString(R.string.month_jan));
        listMonths.add (context.getString(R.string.month_feb));
        listMonths.add (context.getString(R.string.month_mar));
        listMonths.add (context.getString(R.string.month_apr));
        listMonths.add (context.getString(R.string.month_may));
        listMonths.add (context.getString(R.string.month_jun));
        listMonths.add (context.getString(R.string.month_jul));
        listMonths.add (context.getString(R.string.month_aug));
        listMonths.add (context.getString(R.string.month_sep));
        listMonths.add (context.getString(R.string.month_oct));
        listMonths.add (context.getString(R.string.month_nov));
        listMonths.add (context.getString(R.string.month_dec));

        return listMonths;
    }
    
    /*
     * [getDays]
     * 
     */
    private LinkedList<String> getDays()
    {
        // The order must match the grid, which starts on Monday when isSowMonday() is set and on
        // Sunday otherwise.
        LinkedList<String> listDays = new LinkedList<String>();
        
        // Check if the preferences are for starting on Mondays
        if (OptionsContainer.getOptionsContainer().isSowMonday())
        {
            listDays.add (context.getString(R.string.day_mon));
            listDays.add (context.getString(R.string.day_tue));
            listDays.add (context.getString(R.string.day_wed));
            listDays.add (context.getString(R.string.day_thu));
            listDays.add (context.getString(R.string.day_fri));
            listDays.add (context.getString(R.string.day_sat));
            listDays.add (context.getString(R.string.day_sun));
        }
        else
        {
            listDays.add (context.getString(R.string.day_sun));
            listDays.add (context.getString(R.string.day_mon));
            listDays.add (context.getString(R.string.day_tue));
            listDays.add (context.getString(R.string.day_wed));
            listDays.add (context.getString(R.string.day_thu));
            listDays.add (context.getString(R.string.day_fri));
            listDays.add (context.getString(R.string.day_sat));
        }
        return listDays;
    }
    
    /*
     * [GET CALENDAR]
     * 
     */
    private Calendar getCalendar(Date dateSeed)
    {
        // A fresh Calendar in the default zone and locale is returned each time, so callers may
        // change it without affecting date.
        Calendar rtnCal = Calendar.getInstance();
        rtnCal.setTime(dateSeed);    
        return rtnCal;
    }

    /*
     * [SET TODAY'S DATE]
     * Sets the date to the first day of the current month
     */
    private void setTodaysDate()
    {
        // Get a date for today
        Calendar rtnCal = getCalendar(new Date());
        // Pins date to day 1 of the current month. Keeping day 1 means month and year changes
        // never clamp or roll over a short month.
        rtnCal.set(Calendar.DATE, 1);
        date = rtnCal.getTime(); 
    }
    
    /*
     * LearnGestureListener
     * Inner class
     * custom gesture listener
     * (only flings are recognised)
     */
    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener 
    {
        /**
         * The values are in pixels and pixels per second. A swipe must travel more than 100 pixels
         * sideways and move faster than 200 per second horizontally. It also must not stray more
         * than 250 pixels vertically.
         */
        private static final int SWIPE_MIN_DISTANCE = 100;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onDown(MotionEvent event) { 
            // Returning false from onDown makes the detector report ACTION_DOWN as unhandled, so
            // every press still reaches the tap handling in onTouchEvent; only a completed fling
            // is consumed.
            return false; 
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
            // Any exception while reading the events is treated as "not a fling".
            try
            {
                // Check there is no excessive up or down motion with the fling
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {return false;}
    
                // Check if we have a left swipe, accounting for distance and velocity
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)    
                {  
                    // Swipe to the left, so go forward a month
                    if ((!dropDownMonth) && (!dropDownYear))
                    {
                        // Move forwards a month
                        incDate(null,+1,null,false);
                    }
                    return true;
                }
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)  
                {  
                    // Swipe to the right, so go back a month
                    if ((!dropDownMonth) && (!dropDownYear))
                    {
                        // Move backwards a month
                        incDate(null,-1,null,false);
                    }
                    return true;
                }
            }
            catch (Exception e) 
            {
                // Nothing
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {return false;}
        @Override
        public void onLongPress(MotionEvent e) {}
        @Override
        public boolean onSingleTapUp(MotionEvent e) {return false;}
        @Override
        public void onShowPress(MotionEvent e) {}
    }
}
