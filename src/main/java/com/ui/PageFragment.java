/*
 * Displays a story as pages of text items, one page at a time, with previous/next buttons and a
 * page spinner unless CommonConstants.SINGLE_PAGE hides them. loadPageContents clears the view,
 * parses the page file named by the current layer2Objs entry in a SinglePageLoader background
 * task, and then builds the items through createPageItem. Each item's text is typed in by a
 * PopulatePageItem task on a Timer that appends a chunk every 100 ms. When an item finishes, its
 * completion callback turns on sharing for it and starts the next item, so items appear one after
 * another. The loader, typing task and timer are held in fields and stopped together by
 * cancelBackgroundTask before any page change, pause or hide, while SettingsListner callbacks
 * restyle the text views already built.
 */
package com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.google.view.ViewSettings;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.base.common.CommonConstants;
import com.base.common.CommonSettings;
import com.base.utility.ConnectionDetector;
import com.base.utility.CustomSpinnerV2;
import com.base.utility.PreferencesHelper;
import com.base.utility.Print;
import com.base.utility.ViewInstantiate;
import com.xml.Layer2Obj;
import com.xml.PageItem;
import com.xml.SingleHandler;
import com.xml.XmlLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import materialdesign.utility.FragmentNested;

/**
 * Hosted by MainActivity, which it registers with as the SettingsListner; the host must also
 * implement IAdView, since showAd casts to it.
 */
public class PageFragment extends FragmentNested implements SettingsListner {

    /**
     * Both flags are static, so they are shared by every instance, and onCreateView sets both to
     * true.
     */
    public static boolean is_select_an_activity_screen = false;
    public static boolean storyView = false;
    Button btnPrev, btnNext;
    CustomSpinnerV2 spinner;
    /**
     * Per-item views of the current page, indexed by item position; all four arrays are
     * reallocated together, sized to the page's item count, in onPageLoaded.
     */
    LinearLayout llToolsContainer[], llTextContainer[];
    LinearLayout parent;
    TextView tvHeaderText[], tvItemText[];
    TextToSpeech mTts;
    /**
     * The typing task for the item being filled; createPageItem replaces it along with timer for
     * each item, and cancelBackgroundTask stops both.
     */
    PopulatePageItem populatePageItem;
    /**
     * Index of the next item to build on the current page; resetPageToBlank sets it to 0 and each
     * finished item advances it.
     */
    int itemIndexTracker;
    SinglePageLoader singlePageLoader;
    ArrayList<PageItem> pageItems;
    private View m_view;
    private Timer timer;
    /**
     * Typing cursor shared by whichever PopulatePageItem is running: track is the next character
     * position and chunkSize the characters appended per tick, -1 until a task is constructed and
     * then MaxChar.
     */
    private int track = 0;
    private int chunkSize = -1;
    private int MaxChar = 50;
    int pageIndex;
    /**
     * Must be assigned before onCreateView, which reads its size as the page count; each entry
     * supplies the story path loaded for that page index.
     */
    public ArrayList<Layer2Obj> layer2Objs;
    int numberOfPage;
    /**
     * Shown in the header view; set through setStoryName before the view is created.
     */
    StringBuilder storyName;
    /**
     * Zero-based index into layer2Objs of the page on screen; the spinner label shows it
     * one-based.
     */
    public int currentPage = 0;

    PreferencesHelper prefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clrForwardTransStates();
        Print.e(this, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Each new view starts at the first page, so a page set with reloadNewItem before the view
        // is created is overwritten here.
        pageIndex = 0;
        currentPage = 0;

        ((MainActivity) getActivity()).setSettingsListner(this);
        prefHelper = PreferencesHelper.getInstance(getActivity());
        clrTransStates();

        Print.e(this, "onCreateView");
        is_select_an_activity_screen = true;
        storyView = true;
        m_view = inflater.inflate(R.layout.lout_story_viewer, null);
        // layer2Objs must be non-null here; 0 pages leaves the page blank, and 1 page hides the
        // page controls below.
        numberOfPage = layer2Objs.size();
        Print.e(this, "numberOfPage: " + numberOfPage);
        parent = (LinearLayout) m_view.findViewById(R.id.llViewParent);
        TextView tvHeader = (TextView) m_view.findViewById(R.id.tv_header);
        tvHeader.setText(storyName);

        // A recreated view would otherwise leave the previous engine running, so it is shut down
        // before a new one replaces it.
        if (mTts != null) {
            mTts.shutdown();
        }
        mTts = new TextToSpeech(getActivity(),
                new TextToSpeech.OnInitListener() {

                    @Override
                    public void onInit(int status) {
                        // UK English is selected only when the engine did not report an error.
                        if (status != TextToSpeech.ERROR) {
                            mTts.setLanguage(Locale.UK);
                        }
                    }
                });

        LinearLayout llPageController = (LinearLayout) m_view
                .findViewById(R.id.llPageController);
        // In single-page mode the buttons and spinner are never looked up, so spinner stays null
        // and every later spinner use is guarded by the same flag.
        if (!CommonConstants.SINGLE_PAGE) {
            spinner = (CustomSpinnerV2) m_view.findViewById(R.id.spinner);
            spinner.setPadding(50, 0, 50, 0);
            btnPrev = (Button) m_view.findViewById(R.id.btnPrev);
            btnNext = (Button) m_view.findViewById(R.id.btnNext);

            btnPrev.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stops any page still loading or typing before the index changes, so its
                    // callbacks cannot write into the page about to be built.
                    cancelBackgroundTask();
                    currentPage--;
                    showAd();
                    // Wraps from the first page to the last: with 3 pages, index 0 becomes -1 and
                    // then 2. The check below fails only when layer2Objs is empty, where the wrap
                    // yields -1.
                    if (currentPage < 0) {
                        currentPage = layer2Objs.size() - 1;
                    }
                    if (currentPage >= 0) {
                        loadPageContents(currentPage);
                    }
                    spinner.setText(getSprinnerText(currentPage));
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelBackgroundTask();
                    currentPage++;
                    showAd();
                    // Wraps from the last page to the first: with 3 pages, index 2 becomes 3 and
                    // then 0. The check below fails only when layer2Objs is empty.
                    if (currentPage > layer2Objs.size() - 1) {
                        currentPage = 0;
                    }
                    if (currentPage <= layer2Objs.size() - 1) {
                        loadPageContents(currentPage);
                    }
                    spinner.setText(getSprinnerText(currentPage));
                }
            });

        } else {
            llPageController.setVisibility(View.GONE);
        }

        // A one-page story needs no navigation, so the controls are hidden even when SINGLE_PAGE
        // is off.
        if (numberOfPage == 1) {
            llPageController.setVisibility(View.GONE);
        }

        if (numberOfPage > 0) {
            loadPageContents(currentPage);
        }
        return m_view;
    }

    /**
     * Builds the one-based position label; for example index 0 of 5 pages gives "1/5".
     */
    private String getSprinnerText(int num) {
        return (num + 1) + "/" + layer2Objs.size();
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewInstantiate.Instantiate(getActivity());

        // The banner is refreshed only when a network connection is present.
        if (ConnectionDetector.isNetworkPresent(getActivity())) {
            ViewSettings.setBannerAd(getActivity());
        }
    }

    /**
     * Clears the page, then parses the file of the layer2Objs entry at pageNumber off the UI
     * thread; the listener below builds the views once parsing completes. pageNumber must be a
     * valid index of layer2Objs.
     */
    public void loadPageContents(int pageNumber) {
        Print.e(this, "loadPageContents");
        resetPageToBlank();
        singlePageLoader = new SinglePageLoader(new PageLoadedListner() {

            @Override
            public void onPageLoaded(final int fromItemIndex) {

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Print.e(this, "onPageLoaded");
                        // A parse that yields no items takes the else branch and only blanks the
                        // spinner label.
                        int pageItemSize = pageItems != null ? pageItems.size() : 0;
                        if (pageItems != null && pageItemSize > 0) {
                            llToolsContainer = new LinearLayout[pageItemSize];
                            llTextContainer = new LinearLayout[pageItemSize];
                            tvHeaderText = new TextView[pageItemSize];
                            tvItemText = new TextView[pageItemSize];
                            // fromItemIndex is the itemIndexTracker value read after
                            // resetPageToBlank set it to 0, so building starts at the first item;
                            // each item's completion callback builds the next.
                            createPageItem(fromItemIndex);

                            if (!CommonConstants.SINGLE_PAGE) {
                                // Labels run from "Page 1" to "Page n" for n entries in
                                // layer2Objs.
                                ArrayList<String> spinnerItems = new ArrayList<String>();
                                for (int i = 0; i < layer2Objs.size(); i++) {
                                    spinnerItems.add("Page " + (i + 1));
                                }
                                spinner.addItem(spinnerItems);
                                spinner.setText(getSprinnerText(currentPage));
                                // Picking a page makes it current, stops the running work and
                                // reloads through this same method.
                                spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            View view, int position, long id) {
                                        spinner.setText(getSprinnerText(position));
                                        currentPage = position;
                                        cancelBackgroundTask();
                                        showAd();
                                        loadPageContents(position);

                                    }
                                });
                            }
                        } else {
                            if (!CommonConstants.SINGLE_PAGE) {
                                spinner.setText("");
                            }
                        }
                    }
                });

            }
        }, layer2Objs.get(pageNumber).getStoryPath(),
                itemIndexTracker, pageNumber);
        // The string argument is not read by doInBackground; the page path comes from the
        // constructor.
        singlePageLoader.execute("");
    }

    public void populateParents() {
    }

    /**
     * Called by PopulatePageItem once an item is fully typed, with the text now shown and that
     * item's index.
     */
    public interface PageItemLoadListner {
        public void onItemLoadComplete(String sendData, int currentItemIndex);
    }

    /**
     * Called after a page has been parsed and the loader was not cancelled, with the item index to
     * start building from.
     */
    public interface PageLoadedListner {
        public void onPageLoaded(int fromItemIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        Print.e(this, "onPause");
        // Loading and typing stop while paused; awake later restarts by reloading the current page
        // from its first item.
        cancelBackgroundTask();
        // Speech is only stopped here; the engine is released in onDestroy.
        if (mTts != null) {
            mTts.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTts != null) {
            mTts.shutdown();
        }
    }

    private void clrTransStates() {
    }

    private void clrForwardTransStates() {
    }

    /**
     * Only records the page; nothing is loaded until loadPageContents runs, for instance through
     * awake.
     */
    public void reloadNewItem(int pos) {
        currentPage = pos;
    }

    @Override
    public void onTextSizeChange(int size) {
        // Applies the size to every body view already built; slots of items not yet built are null
        // and skipped, and those items read the size from CommonSettings when created.
        if (tvItemText != null && tvItemText.length > 0) {
            for (int i = 0; i < tvItemText.length; i++) {
                if (tvItemText[i] != null) {
                    tvItemText[i].setTextSize(size);
                }
            }
        }
        // Headers stay 5 units larger than body text, as in createPageItem. The loop is bounded by
        // tvItemText, which has the same length as tvHeaderText because onPageLoaded allocates
        // them together.
        if (tvHeaderText != null && tvHeaderText.length > 0) {
            for (int i = 0; i < tvItemText.length; i++) {
                if (tvHeaderText[i] != null) {
                    tvHeaderText[i].setTextSize(size + 5);
                }
            }
        }
    }

    @Override
    public void onTextColorChange(int color) {
        // Only body text changes colour here; headers change through onTextHeaderColorChange.
        if (tvItemText != null && tvItemText.length > 0) {
            for (int i = 0; i < tvItemText.length; i++) {
                if (tvItemText[i] != null) {
                    tvItemText[i].setTextColor(color);
                }
            }
        }

    }

    @Override
    public void onTextHeaderColorChange(int color) {
        if (tvHeaderText != null && tvHeaderText.length > 0) {
            for (int i = 0; i < tvItemText.length; i++) {
                if (tvHeaderText[i] != null) {
                    tvHeaderText[i].setTextColor(color);
                }
            }
        }
    }

    /**
     * Dialog with the PauseDialog style that renders an HTML string in a WebView; the close icon
     * dismisses it.
     */
    public class HtmlOutput extends Dialog {
        Activity context;
        String output;

        public HtmlOutput(Activity context, String output) {
            super(context, R.style.PauseDialog);
            this.context = context;
            this.output = output;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.html_output);
            findViewById(R.id.ivClose).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });

            String mime = "text/html";
            String encoding = "utf-8";

            WebView myWebView = (WebView) findViewById(R.id.web);
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.loadDataWithBaseURL(null, output, mime, encoding, null);
        }

    }

    private void openDefaultSmsClient(String smsText) {
    }

    /**
     * Types one page item into its TextView, appending a chunk per Timer tick until builderLength
     * is reached, then reports completion through PageItemLoadListner.
     */
    class PopulatePageItem extends TimerTask {
        PageItemLoadListner pageItemLoadListner;
        PageItem pageItem;
        int builderLength, currentItemIndex;
        TextView tvPage;
        /**
         * Cleared by cancel and checked inside the posted runnable, because a tick already queued
         * on the UI thread still runs after the Timer is cancelled.
         */
        boolean thisTimerTaskActive;

        public PopulatePageItem(TextView tvPage,
                PageItemLoadListner pageItemLoadListner, PageItem pageItem,
                int currentItemIndex) {

            this.tvPage = tvPage;
            this.pageItemLoadListner = pageItemLoadListner;
            this.pageItem = pageItem;
            // builderLength is where typing stops; the final tick appends up to it.
            builderLength = pageItem.getBuilderLength();
            track = 0;
            chunkSize = MaxChar;
            this.currentItemIndex = currentItemIndex;
            thisTimerTaskActive = true;
        }

        @Override
        public boolean cancel() {
            Print.e(this, "cancel");
            thisTimerTaskActive = false;
            return super.cancel();
        }

        @Override
        public void run() {
            // Timer ticks arrive on the Timer's own thread, so the TextView is touched only from a
            // runnable posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (thisTimerTaskActive) {
                        Print.e(this, "bilderLength" + builderLength);
                        Print.e(this, "track" + track);
                        // Appends the next chunk of text every tick, giving a typing effect. A
                        // chunk is normally chunkSize (MaxChar, 50) characters; the last chunk
                        // takes whatever remains up to builderLength and then finishes the item.
                        if ((track + chunkSize) < builderLength) {

                            // look back a little for markup characters so a chunk does not split them
                            int i = track + chunkSize;
                            int j = i;
                            boolean tagFound = false;
                            // Scans at most 15 positions back from the cut point (i from
                            // track+chunkSize down to track+chunkSize-14) for '<', '>', 'B' or
                            // 'r'. Only the first match from the right is kept in j.
                            while (i > track + chunkSize - 15) {
                                char character = pageItem.getContent().charAt(i);
                                if (character == '<' || character == '>'
                                        || character == 'B' || character == 'r') {
                                    tagFound = true;
                                    j = i;
                                    break;
                                }
                                i--;
                            }

                            int extendedIndex = 0;
                            // The chunk is lengthened by the run of those characters starting at
                            // j, never past the last character. Example: track 0, chunkSize 50,
                            // '<' at 50 and "<Br>" at 50..53: extendedIndex is 4, so characters
                            // 0..53 are appended and track becomes 54.
                            if (tagFound) {
                                while ((pageItem.getContent().charAt(j) == '<'
                                        || pageItem.getContent().charAt(j) == '>'
                                        || pageItem.getContent().charAt(j) == 'B'
                                        || pageItem.getContent().charAt(j) == 'r')
                                        && j != pageItem.getContent().length() - 1) {
                                    j++;
                                    extendedIndex++;
                                }
                            }

                            String str = pageItem.getContent().substring(
                                    track, track + chunkSize + extendedIndex);
                            tvPage.append(str);
                            // track and chunkSize are fragment fields, not task fields. They are
                            // reset in the constructor, so only one PopulatePageItem may be active
                            // at a time.
                            track += chunkSize + extendedIndex;
                        } else {
                            tvPage.append(pageItem.getContent().substring(
                                    track, builderLength));
                            // Stops this timer before the callback runs, because the callback's
                            // createPageItem replaces the timer and populatePageItem fields and a
                            // later cancel would then miss this task.
                            cancelBackgroundTask();
                            // The full text of the TextView is passed on; the share action sends
                            // exactly this text.
                            pageItemLoadListner.onItemLoadComplete(tvPage
                                    .getText().toString(), currentItemIndex);
                        }
                    }
                }
            });
        }
    }

    /**
     * Parses one page file off the UI thread into pageItems and, when enabled, derives each item's
     * header; onPostExecute then hands control back through PageLoadedListner.
     */
    private class SinglePageLoader extends AsyncTask<String, Integer, String> {
        PageLoadedListner pageLoadedListner;
        String pagePath;
        int fromItemIndex;

        int pageNumber;

        public SinglePageLoader(PageLoadedListner pageLoadedListner,
                String pagePath, int fromItemIndex, int pageNumber) {
            this.pageLoadedListner = pageLoadedListner;
            this.pagePath = pagePath;
            this.fromItemIndex = fromItemIndex;
            this.pageNumber = pageNumber;
        }

        @Override
        protected String doInBackground(String... params) {
            SingleHandler sh = XmlLoader.parseStory(pagePath, getActivity());
            // pageItems is written on the background thread and read on the UI thread only after
            // onPostExecute, which AsyncTask runs after doInBackground returns.
            pageItems = sh.getItems();

            // When auto-scan is on, every non-null item's header is replaced by a prefix built
            // from its own content.
            if (CommonConstants.HEADER_TEXT_AUTO_SCAN) {
                if (pageItems != null && pageItems.size() > 0) {
                    for (int i = 0; i < pageItems.size(); i++) {
                        PageItem pageItem = pageItems.get(i);
                        if (pageItem != null) {
                            String content = pageItem.getContent().toString();
                            String headerText = "";
                            if (CommonConstants.HEADER_TEXT_NUMBERING) {
                                // The int sum is computed before the string is appended:
                                // zero-based page 2, item index 2 gives 2 * 10 + 3 = 23, so "23.
                                // ".
                                headerText = pageNumber * 10 + (i + 1) + ". ";
                            }
                            // Copies characters until the space that brings the count to
                            // HEADER_TEXT_AUTO_SCAN_SPACE_COUNT, which itself is not copied; with
                            // a count of 3, "one two three four" gives "one two three". Content
                            // with fewer spaces is copied whole.
                            int count = 0;
                            for (int k = 0; k < content.length(); k++) {
                                char c = content.charAt(k);
                                if (c == ' ') {
                                    count++;
                                    if (count == CommonConstants.HEADER_TEXT_AUTO_SCAN_SPACE_COUNT) {
                                        break;
                                    }
                                }
                                headerText += c;
                            }
                            pageItems.get(i).setContentHeader(headerText);
                        }
                    }
                }
            }


            // No result is needed; the parsed items reach the UI through the pageItems field.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A loader cancelled by a page change does not build views for the page it was
            // loading.
            if (!isCancelled()) {
                pageLoadedListner.onPageLoaded(fromItemIndex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void reload() {
    }

    private void cancelSinglePageLoader() {
        if (singlePageLoader != null) {
            // Passing true also interrupts the parsing thread if it is running.
            singlePageLoader.cancel(true);
        }
    }

    private void cancelPopulateData() {
        if (populatePageItem != null) {
            populatePageItem.cancel();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so createPageItem makes a new one for every
            // item.
            timer.cancel();
        }
    }

    @Override
    public void awake() {

        // Rebuilds the current page from its first item and refreshes the ad; nothing is loaded
        // when there are no pages.
        if (numberOfPage > 0) {
            loadPageContents(currentPage);
        }
        showAd();
    }

    @Override
    public void hide() {
        Print.e(this, "onSmHide");
        cancelBackgroundTask();
    }

    @Override
    public void onBackPressed() {
        cancelBackgroundTask();
        showAd();
        Print.e(this, "on back pressed");
    }

    /**
     * Runs at the start of every page load: stops all work, restarts item building at 0 and
     * removes the previous page's views.
     */
    private void resetPageToBlank() {
        cancelBackgroundTask();
        itemIndexTracker = 0;
        parent.removeAllViews();
    }

    /**
     * Stops all three sources of callbacks into the page: the parser, the typing task and its
     * timer.
     */
    private void cancelBackgroundTask() {
        cancelSinglePageLoader();
        cancelPopulateData();
        cancelTimer();
    }

    public void setStoryName(StringBuilder storyName) {
        this.storyName = storyName;
    }

    /**
     * Refreshes the banner when online, then asks the host activity, which must implement IAdView,
     * to show its ad.
     */
    private void showAd() {
        if (ConnectionDetector.isNetworkPresent(getActivity())) {
            ViewSettings.setBannerAd(getActivity());
        }
        ((IAdView) getActivity()).show();
    }

    /**
     * Builds the toolbar row and text block for the item at itemIndex, appends them to parent and
     * starts typing its text; the completion callback calls this again for the next index. The
     * item arrays must already be sized to pageItems.
     */
    private void createPageItem(int itemIndex) {
        Print.e(this, "createPageItem");
        final PageItem pageItem = pageItems.get(itemIndex);
        // add tools container
        llToolsContainer[itemIndex] = new LinearLayout(getActivity());
        llToolsContainer[itemIndex].setOrientation(LinearLayout.HORIZONTAL);
        llToolsContainer[itemIndex].setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.tile_toolbar_top);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable
                .setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        llToolsContainer[itemIndex].setBackgroundDrawable(bitmapDrawable);
        // Row ids are (itemIndex + 1) * 1000, for example 1000 for item 0 and 3000 for item 2;
        // onItemLoadComplete finds the row again with the same formula.
        llToolsContainer[itemIndex].setId((itemIndex + 1) * 1000);

        // The icon only marks the row; the click listener goes on the whole row once the item has
        // finished typing.
        if (pageItem.isSharingEnable()) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.ic_share);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT, 0.15f);
            params.gravity = Gravity.RIGHT;
            params.rightMargin = 5;
            params.leftMargin = 2;
            imageView.setLayoutParams(params);
            imageView.setId(itemIndex);
            llToolsContainer[itemIndex].addView(imageView);
        }
        parent.addView(llToolsContainer[itemIndex]);

        // add text container
        llTextContainer[itemIndex] = new LinearLayout(getActivity());
        llTextContainer[itemIndex].setOrientation(LinearLayout.VERTICAL);
        llTextContainer[itemIndex].setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (CommonConstants.SHOW_HEADER_TEXT) {
            // The header may have been replaced by the auto-scan in SinglePageLoader; a missing
            // header shows as empty text.
            String textHeader = pageItem.getContentHeader() == null ? "" : pageItem.getContentHeader().trim();
            Print.e(this, "textHeader" + textHeader);
            tvHeaderText[itemIndex] = new TextView(getActivity());
            tvHeaderText[itemIndex].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            tvHeaderText[itemIndex].setText(textHeader);

            tvHeaderText[itemIndex].setTextSize(CommonSettings.getInstance()
                    .getTextSize() + 5);

            tvHeaderText[itemIndex]
                    .setTextColor(CommonSettings.getInstance().getHeaderTextColor());
            tvHeaderText[itemIndex].setGravity(Gravity.CENTER);
            tvHeaderText[itemIndex].setPadding(3, 3, 3, 3);
            llTextContainer[itemIndex].addView(tvHeaderText[itemIndex]);
        }
        tvItemText[itemIndex] = new TextView(getActivity());
        tvItemText[itemIndex].setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvItemText[itemIndex].setTextColor(CommonSettings.getInstance().getTextColor());
        tvItemText[itemIndex].setTextSize(CommonSettings.getInstance().getTextSize());

        tvItemText[itemIndex].setPadding(3, 3, 3, 3);

        Bitmap bmpTextBG;
        // Even and odd items get different tiled backgrounds, so neighbouring items alternate.
        if (itemIndex % 2 == 0) {
            bmpTextBG = BitmapFactory.decodeResource(getResources(),
                    R.drawable.tile_page_1);
        } else {
            bmpTextBG = BitmapFactory.decodeResource(getResources(),
                    R.drawable.tile_page_2);
        }
        BitmapDrawable bitmapDrawable1 = new BitmapDrawable(bmpTextBG);
        bitmapDrawable1
                .setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        llTextContainer[itemIndex].setBackgroundDrawable(bitmapDrawable1);
        llTextContainer[itemIndex].addView(tvItemText[itemIndex]);
        parent.addView(llTextContainer[itemIndex]);

        // The task receives this item's TextView and index, so the callback knows which item
        // finished.
        populatePageItem = new PopulatePageItem(tvItemText[itemIndex],
                new PageItemLoadListner() {

                    @Override
                    public void onItemLoadComplete(final String output,
                            final int currentItemIndex) {
                        Print.e(this, "onItemLoadComplete");
                        // Sharing sends the text shown at completion, with the app name as
                        // subject, through the system chooser.
                        if (pageItems.get(currentItemIndex).isSharingEnable()) {
                            // Skips the lookup when the page holds no views, as after
                            // resetPageToBlank.
                            if (parent.getChildCount() > 0) {
                                parent.findViewById(
                                        (currentItemIndex + 1) * 1000).setOnClickListener(
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent sharingIntent = new Intent(
                                                        Intent.ACTION_SEND);
                                                sharingIntent
                                                        .setType("text/plain");
                                                sharingIntent.putExtra(
                                                        Intent.EXTRA_SUBJECT,
                                                        getString(R.string.app_name));
                                                sharingIntent.putExtra(
                                                        Intent.EXTRA_TEXT,
                                                        output);
                                                startActivity(Intent
                                                        .createChooser(
                                                                sharingIntent,
                                                                "Share using"));

                                            }
                                        });
                            }
                        }

                        // After the last item itemIndexTracker equals pageItems.size() and
                        // building stops.
                        itemIndexTracker = currentItemIndex + 1;
                        if (itemIndexTracker < pageItems.size()) {
                            createPageItem(itemIndexTracker);
                        }
                    }
                }, pageItems.get(itemIndex), itemIndex);
        timer = new Timer();
        // The first tick runs at once, then one every 100 ms; at 50 characters per tick, a
        // 500-character item with no markup takes about ten ticks, roughly one second.
        timer.schedule(populatePageItem, 0, 100);
    }
}
