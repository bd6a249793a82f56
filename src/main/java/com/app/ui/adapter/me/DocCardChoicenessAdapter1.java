/*
 * Shows a doctor's card as one flat list made of three consecutive sections: knowledge items
 * first, then articles, then consults, all drawn with one row layout whose section blocks are
 * switched on or off. setDoc has to be called before rows bind, because consult rows read docRes
 * and the click listeners call into page; setDataSource then replaces the three lists from one
 * DocCardChoice. getType, getBean, isFirst and isLast turn an adapter position into a section and
 * a list index using the current list sizes. Audio for knowledge items plays through the shared
 * SoundPlayer, with indexPlay, playIv and playTv marking the playing row and MediaPlayerListener
 * driving the icon animation from player events.
 */
package com.app.ui.adapter.me;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.article.DocArticle;
import com.app.net.res.article.DocArticleRes;
import com.app.net.res.consult1.ConsultInfo;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.doc.DocCardChoice;
import com.app.net.res.doc.DocRes;
import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.Know.KnowDetailActivity;
import com.app.ui.activity.Know.KnowsActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.adapter.base.BaseRecyclerViewAdapter;
import com.app.ui.pager.me.card.DocCardChoicenessPager;
import com.app.ui.view.images.ImagesLayout;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount is overridden to add up the three lists below, so the row count comes from them
 * rather than from the base adapter's own ConsultsRes data.
 */
public class DocCardChoicenessAdapter1 extends BaseRecyclerViewAdapter<ConsultsRes, DocCardChoicenessAdapter1.ViewHolder> {
    private Activity activity;
    /**
     * The lists start empty, so the adapter reports zero rows until setDataSource supplies data.
     */
    private List<DocKnowRes> snsKnowledge = new ArrayList<>();
    private List<DocArticleRes> articles = new ArrayList<>();
    private List<ConsultsRes> consults = new ArrayList<>();

    /**
     * Icon and label of the row whose voice bar was tapped; they are kept after the row is
     * recycled, so they can end up showing another position, which the tag check in
     * MediaPlayerListener detects.
     */
    private ImageView playIv;
    /**
     * Adapter position of the knowledge item being played, or -1 when nothing plays; because
     * knowledge comes first, it is also the index into snsKnowledge.
     */
    private int indexPlay = -1;
    private TextView playTv;
    private DocCardChoicenessPager page;
    private DocRes docRes;
    /**
     * Set to true whenever a click opens an article or consult screen; the caller reads and resets
     * it through isRefresh and setIsRefresh.
     */
    private boolean isRefresh;

    /**
     * Each call registers another MediaPlayerListener with the SoundPlayer singleton, so every
     * registered listener reacts to each player event.
     */
    public void setDoc(Activity activity,DocCardChoicenessPager page,DocRes docRes){
        this.activity=activity;
        this.docRes=docRes;
        this.page=page;
        SoundPlayer.getInstance().addListener(new MediaPlayerListener());
    }

    /**
     * A null argument keeps the current lists; otherwise the three lists are replaced by the very
     * list objects the DocCardChoice returns.
     */
    public void setDataSource(DocCardChoice docCardChoice){
        if (docCardChoice==null)
            return;

        consults=docCardChoice.getConsultInfoList();
        articles=docCardChoice.getUserDocArticleList();
        snsKnowledge=docCardChoice.getSnsKnowledgeList();

        notifyDataSetChanged();
    }

    /**
     * Only the first knowledge item with this id is changed and marked liked; likes of 0 means add
     * one locally (12 becomes 13), any other value replaces the count. No match means no refresh.
     */
    public void setitemLikes(String id,int likes){
        boolean isExtis=false;
        for (DocKnowRes know:snsKnowledge) {
            if (know.snsKnowledge.id.equals(id)) {
                DocKnowDateRes dob=know.snsKnowledge;
                know.islikes=true;
                dob.likes=likes==0?dob.likes+1:likes;
                isExtis=true;
                break;
            }
        }

        if (!isExtis)
            return;
        notifyDataSetChanged();
    }

    /**
     * Same lookup as setitemLikes: reads of 0 add one to readNum (7 becomes 8), any other value
     * replaces it, and the list refreshes only when the id was found.
     */
    public void setitemReads(String id,int reads){
        boolean isExtis=false;
        for (DocKnowRes know:snsKnowledge) {
            if (know.snsKnowledge.id.equals(id)) {
                DocKnowDateRes dob=know.snsKnowledge;
                dob.readNum=reads==0?dob.readNum+1:reads;
                isExtis=true;
                break;
            }
        }

        if (!isExtis)
            return;
        notifyDataSetChanged();
    }

    /**
     * The id must be non-null because it is the receiver of equals; the counts are stored as the
     * strings given, and the list refreshes only for a matching consult.
     */
    public void updateReadCount(String id,String readCount,String likesCount){
        boolean isExtis=false;
        for (int i=0;i<consults.size();i++){
            ConsultsRes consultsRes=consults.get(i);
            ConsultInfo consultInfo=consultsRes.consultInfo;
            if (!id.equals(consultInfo.id))
                continue;

            isExtis=true;
            consultInfo.readCount=readCount;
            consultInfo.praiseCount=likesCount;
            break;
        }

        if (!isExtis)
            return;

        notifyDataSetChanged();

    }

    /**
     * Sets the matching article's readTimes to the given value directly, with no zero case, and
     * refreshes only when a match is found.
     */
    public void updataRaedCount(String id,int read){
        for (int i=0;i<articles.size();i++){
            DocArticleRes docArticleRes=articles.get(i);
            DocArticle docArticle=docArticleRes.docArticle;
            if (id.equals(docArticle.id)){
                docArticle.readTimes=read;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * With 2 knowledge items, 3 articles and 4 consults, positions 0–1 give 1, 2–4 give 2 and 5–8
     * give 3; any position past the first two sections also yields 3.
     */
    public int getType(int position){
        int sczsSize=snsKnowledge.size();
        int wzSize=articles.size();

        if (position<sczsSize){    //优先判断是否是知识
            return 1;
        }else if (position<sczsSize+wzSize){  //其次判断是否是文章
            return 2;
        }else {
            return 3;
        }
    }

    /**
     * With sizes 2, 3 and 4, positions 1, 4 and 8 are the last rows of their sections.
     */
    private boolean isLast(int position){
        int sczsSize=snsKnowledge.size();
        int wzSize=articles.size();
        int zxSize=consults.size();

        if (position<sczsSize){    //优先判断是否是知识
            return position==sczsSize-1;
        }else if (position<sczsSize+wzSize){  //其次判断是否是文章
            return position-sczsSize==wzSize-1;
        }else {
            return position-sczsSize-wzSize==zxSize-1;
        }
    }

    /**
     * With sizes 2, 3 and 4, positions 0, 2 and 5 are the first rows of their sections.
     */
    private boolean isFirst(int position){
        int sczsSize=snsKnowledge.size();
        int wzSize=articles.size();

        if (position<sczsSize){    //优先判断是否是知识
            return position==0;
        }else if (position<sczsSize+wzSize){  //其次判断是否是文章
            return position-sczsSize==0;
        }else {
            return position-sczsSize-wzSize==0;
        }
    }

    /**
     * type must be the value getType returns for this position; type 2 returns the inner
     * DocArticle rather than the list's DocArticleRes, types 1 and 3 return the list element, and
     * any other type gives null.
     */
    private Object getBean(int type,int position){
        int sczsSize=snsKnowledge.size();
        int wzSize=articles.size();

        Object o=null;
        switch (type){
            case 1:
                o=snsKnowledge.get(position);
                break;
            case 2:
                o=articles.get(position-sczsSize).docArticle;
                break;
            case 3:
                o=consults.get(position-sczsSize-wzSize);
                break;
        }

        return o;
    }

    /**
     * Rows run knowledge, articles, consults in that order, so the total is the plain sum of the
     * three sizes.
     */
    @Override
    public int getItemCount() {
        int sczsSize=snsKnowledge.size();
        int wzSize=articles.size();
        int zxSize=consults.size();
        return  sczsSize+wzSize+zxSize;
    }

    /**
     * viewType is ignored: every row inflates the same layout that holds all three section blocks.
     */
    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_card_choiceness_consult1,parent,false);
        DocCardChoicenessAdapter1.ViewHolder viewHolder=new DocCardChoicenessAdapter1.ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onCreateData(ViewHolder holder, int position) {
        int type=getType(position);
        Object o=getBean(type,position);

        // Holders are recycled across sections, so every block is hidden before the right one is
        // shown again.
        holder.docKnowLl.setVisibility(View.GONE);
        holder.docArticleLl.setVisibility(View.GONE);
        holder.docConsultLl.setVisibility(View.GONE);

        int docKnowMoreVisibility=View.GONE;
        int docArticleMoreVisibility=View.GONE;
        int docConsultMoreVisibility=View.GONE;

        if (isFirst(position)){
            switch (type){
                case 1:
                    docKnowMoreVisibility=View.VISIBLE;
                    break;
                case 2:
                    docArticleMoreVisibility=View.VISIBLE;
                    break;
                default:
                    docConsultMoreVisibility=View.VISIBLE;
                    break;
            }
        }

        // viewLine is shown on a section's last row, whereas the per-section divider lines below
        // are hidden on that same row.
        int viewLineVisibility=isLast(position)? View.VISIBLE:View.GONE;

        holder.viewLine.setVisibility(viewLineVisibility);

        switch (type){
            case 1:
                final int docKnowMoreVisibility1=docKnowMoreVisibility;

                // The header bar gets a click listener on every row, but it is only visible, and
                // so only tappable, on the section's first row.
                holder.docKnowMoreRl.setOnClickListener(new ItemClickListener(position));
                holder.docKnowMoreRl.setVisibility(docKnowMoreVisibility1);

                holder.docKnowLl.setVisibility(View.VISIBLE);
                final DocKnowRes docKnowRes=(DocKnowRes)o;
                final DocKnowDateRes docKnow=docKnowRes.snsKnowledge;
                holder.docKnowMasTv.setText(docKnow.knowTitle);

                holder.msgPraiseTv.setText(docKnow.likes+"");
                holder.msgPraiseTv.setSelected(docKnowRes.islikes);

                holder.docKnowLl.setOnClickListener(new ItemClickListener(position));
                // The praise listener gets null views because only the voice-bar branch of
                // VoiceClickListener uses them.
                holder.msgPraiseTv.setOnClickListener(new VoiceClickListener(position,null,null));

                // A read count of 0 leaves the label empty instead of showing a zero.
                String readNum=docKnow.readNum==0?"":"收听 "+docKnow.readNum;
                holder.msgSeesTv.setText(readNum);

                // The voice bar is hidden when the item has no audio URL.
                int magVoiceIlVisibility=TextUtils.isEmpty(docKnow.knowUrl)?View.GONE:View.VISIBLE;
                holder.magVoiceIl.setVisibility(magVoiceIlVisibility);
                holder.voicePlayLengthTv.setText(docKnow.getDurationString());
                // The position stored as a string in the icon's tag is what MediaPlayerListener
                // compares with indexPlay to tell whether playIv still shows the playing item.
                holder.voicePlayIv.setTag(String.valueOf(position));
                holder.magVoiceIl.setOnClickListener(new VoiceClickListener(position,holder.voicePlayIv,holder.voicePlayMsgTv));

                // Rebinding the playing row restarts the animation on the stored playIv and
                // playTv, not necessarily on this holder's views.
                if (indexPlay==position){
                    startAnimation();
                }else {
                    holder.voicePlayMsgTv.setText("点击播放");
                }

                break;
            case 2:
                final int docArticleMoreVisibility1=docArticleMoreVisibility;

                holder.docArticleMoreRl.setOnClickListener(new ItemClickListener(position));
                holder.docArticleMoreRl.setVisibility(docArticleMoreVisibility1);
                holder.docArticleLl.setVisibility(View.VISIBLE);
                // The article divider is hidden on the section's last row, where viewLine is shown
                // instead.
                holder.docArticleLine.setVisibility(isLast(position)?View.GONE:View.VISIBLE);
                DocArticle docArticle=(DocArticle)o;
                holder.docArticleTitleTv.setText(docArticle.title);
                holder.docArticleRecommendTv.setVisibility(docArticle.isGrade?View.VISIBLE:View.GONE);
                holder.docArticleTimeTv.setText(DateFormatter.formatDate(docArticle.createTime,DateFormatter.dateFormat));
                holder.docArticleReadTv.setText("|  "+"阅读量"+docArticle.readTimes);

                break;
            case 3:
                final int docConsultMoreVisibility1=docConsultMoreVisibility;

                holder.docConsultMoreRl.setOnClickListener(new ItemClickListener(position));
                holder.docConsultMoreRl.setVisibility(docConsultMoreVisibility1);
                holder.docConsultLl.setVisibility(View.VISIBLE);

                holder.docConsultLine.setVisibility(isLast(position)?View.GONE:View.VISIBLE);
                holder.docConsultLl.setVisibility(View.VISIBLE);
                ConsultsRes consultsRes=(ConsultsRes)o;
                ConsultInfo info=consultsRes.consultInfo;

                //第一、二个标签，不显示
                holder.tag1Tv.setVisibility(View.GONE);
                holder.tag2Tv.setVisibility(View.GONE);
                //第三个标签
                holder.tag3Tv.setText(docRes.deptName);
                //第四个标签
                String tag4Text = info.getIllnessName();
                holder.tag4Tv.setText(info.getIllnessName());

                // TextUtils.isEmpty treats null and "" alike, so a missing illness name hides the
                // fourth tag.
                int tag4Visibility = TextUtils.isEmpty(tag4Text) ? View.GONE : View.VISIBLE;
                holder.tag4Tv.setVisibility(tag4Visibility);

                //价格标签，不显示
                holder.consultPriceTv.setVisibility(View.GONE);

                String seeCountText = info.getReadCount();
                String zanCountText = info.getPraiseCount();
                holder.consultZanTv.setText(zanCountText);
                holder.consultSeeTv.setText(seeCountText);

                // Consult rows hide the time and always show the praise and read counts.
                holder.consultTimeTv.setVisibility(View.GONE);
                holder.consultZanTv.setVisibility(View.VISIBLE);
                holder.consultSeeTv.setVisibility(View.VISIBLE);

                holder.consultTextTv.setText(info.consultContent);
                holder.consultImsgeTv.setVisibility(View.GONE);

                // Without a doctor the answerer avatar and name are hidden; otherwise the doctor's
                // name is colored and followed by a fixed suffix in grey.
                if (docRes==null){
                    holder.docResponseHeadIv.setVisibility(View.GONE);
                    holder.docResponseNameIv.setVisibility(View.GONE);
                }else {
                    String docName=docRes.docName;
                    String hitFormat = "回答";
                    Spanned spanned = ColorTextUtils.colorize(new String[] { "#3d9bff", "#999999" }, new String[] { docName, hitFormat });

                    // The placeholder avatar is chosen from the doctor's gender and shown until
                    // the remote avatar loads.
                    ImageLoader.loadWithPlaceholder(activity, docRes.docAvatar, DefaultAvatars
                            .getDoctorAvatarRes(docRes.docGender), holder.docResponseHeadIv);

                    holder.docResponseNameIv.setText(spanned);
                    holder.docResponseHeadIv.setVisibility(View.VISIBLE);
                    holder.docResponseNameIv.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public void onViewClick(View v, int position, int type) {
        int id=v.getId();
        int type1=getType(position);
        Object o=getBean(type1,position);

        switch (id){
            case R.id.doc_know_more_rl:
                ActivityNavigator.startActivity(KnowsActivity.class,"1");
                return;
            case R.id.doc_know_ll:
                ActivityNavigator.startActivity(KnowDetailActivity.class,
                        ((DocKnowRes)o).snsKnowledge.id);
                break;
            case R.id.doc_article_more_rl:
                isRefresh=true;
                ActivityNavigator.startActivity(ArticlePagerActivity.class, "0");
                return;
            case R.id.doc_consult_more_rl:
                isRefresh=true;
                ActivityNavigator.startActivity(ConsultPagerActivtity.class, "3");
                return;
        }
        switch (type1){
            case 1:
                DocKnowRes docKnowRes=(DocKnowRes)o;
                break;
            case 2:
                isRefresh=true;

                ActivityNavigator.startActivity(ArtDetailActivity.class,
                        ((DocArticle)o).id);
                break;
            case 3:
                isRefresh=true;

                ActivityNavigator.startActivity(ConsultDetailsActivity2.class,
                        ((ConsultsRes)o).getConsultId());
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doc_article_more_rl)
        RelativeLayout docArticleMoreRl;
        @BindView(R.id.doc_article_ll)
        LinearLayout docArticleLl;
        @BindView(R.id.doc_article_title_tv)
        TextView docArticleTitleTv;
        @BindView(R.id.doc_article_recommend_tv)
        TextView docArticleRecommendTv;
        @BindView(R.id.doc_article_time_tv)
        TextView docArticleTimeTv;
        @BindView(R.id.doc_article_read_tv)
        TextView docArticleReadTv;
        @BindView(R.id.consult_price_tv)
        TextView consultPriceTv;
        @BindView(R.id.consult_unread_tv)
        TextView consultUnreadTv;
        @BindView(R.id.tag_1_tv)
        TextView tag1Tv;
        @BindView(R.id.tag_2_tv)
        TextView tag2Tv;
        @BindView(R.id.tag_3_tv)
        TextView tag3Tv;
        @BindView(R.id.tag_4_tv)
        TextView tag4Tv;
        @BindView(R.id.consult_text_tv)
        TextView consultTextTv;
        @BindView(R.id.consult_imsge_tv)
        ImagesLayout consultImsgeTv;
        @BindView(R.id.doc_response_head_iv)
        ImageView docResponseHeadIv;
        @BindView(R.id.doc_response_name_iv)
        TextView docResponseNameIv;
        @BindView(R.id.consult_time_tv)
        TextView consultTimeTv;
        @BindView(R.id.consult_zan_tv)
        TextView consultZanTv;
        @BindView(R.id.consult_see_tv)
        TextView consultSeeTv;
        @BindView(R.id.doc_know_more_rl)
        RelativeLayout docKnowMoreRl;
        @BindView(R.id.doc_know_mas_tv)
        TextView docKnowMasTv;
        @BindView(R.id.msg_praise_tv)
        TextView msgPraiseTv;
        @BindView(R.id.msg_sees_tv)
        TextView msgSeesTv;
        @BindView(R.id.mag_voice_il)
        View magVoiceIl;
        @BindView(R.id.voice_play_iv)
        ImageView voicePlayIv;
        @BindView(R.id.voice_play_msg_tv)
        TextView voicePlayMsgTv;
        @BindView(R.id.voice_play_length_tv)
        TextView voicePlayLengthTv;
        @BindView(R.id.doc_know_ll)
        LinearLayout docKnowLl;
        @BindView(R.id.doc_consult_ll)
        LinearLayout docConsultLl;
        @BindView(R.id.doc_consult_more_rl)
        RelativeLayout docConsultMoreRl;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.doc_article_line)
        View docArticleLine;
        @BindView(R.id.doc_consult_line)
        View docConsultLine;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * One listener class serves both the voice bar and the praise button; the position is fixed
     * when the row binds, and getBean(1, position) assumes it lies in the knowledge section.
     */
    class VoiceClickListener implements View.OnClickListener {

        private int position;
        private ImageView voiceIcon;
        private TextView voiceMsg;

        public VoiceClickListener(int position, ImageView voiceIcon,
                                  TextView voiceMsg) {
            this.position = position;
            this.voiceIcon = voiceIcon;
            this.voiceMsg = voiceMsg;
        }

        @Override
        public void onClick(View v) {
            DocKnowRes docKnowRes=(DocKnowRes)getBean(1,position);
            final DocKnowDateRes docKnow=docKnowRes.snsKnowledge;

            switch (v.getId()){
                case R.id.mag_voice_il:
                    //音频
                    if (indexPlay!=position){
                        SoundPlayer.getInstance().stop();
                        SoundPlayer.getInstance().play(docKnow.knowUrl, "");
                        indexPlay = position;
                        playIv=voiceIcon;
                        playTv=voiceMsg;
                        // The pager is told which knowledge item started playing, using the item
                        // id.
                        page.loadAudio(docKnow.id);
                    }else {
                        SoundPlayer.getInstance().stop();
                    }
                    break;
                case R.id.msg_praise_tv: // 赞
                    // An item already marked liked only shows a toast; otherwise the pager is
                    // asked to load the card details for the item.
                    if (docKnowRes.islikes){
                        ToastUtil.show("你已经点过赞了");
                    }else {
                        page.loadCardDetails(docKnow.id);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reacts to SoundPlayer events for the row recorded in indexPlay and playIv; stop and error
     * both end in onCompletion2.
     */
    class MediaPlayerListener implements SoundPlayer.PlayerListener {

        @Override
        public void onStart(MediaPlayer mp) {
            // The duration is written into the playing item and the list refreshed before the tag
            // check, so it is stored even if the icon was recycled.
            setDuration(mp.getDuration());

            if (playIv==null){
                return;
            }

            // Animates only if the icon still carries the playing position in its tag; a recycled
            // icon is left alone.
            if (!((String)playIv.getTag()).equals(String.valueOf(indexPlay))){
                return;
            }
            startAnimation();
        }

        @Override
        public void onStop(String rid, String path) {
            onCompletion2(null);
        }

        @Override
        public void onProgress(String rid, int progress, int total) {
        }

        @Override
        public void onCompletion2(MediaPlayer mp) {
            // playIv is null until the first voice tap, so there is nothing to reset.
            if (playIv==null){
                return;
            }

            // When the stored icon has since been rebound to another position, its animation is
            // still reset and indexPlay is cleared.
            if (!((String)playIv.getTag()).equals(String.valueOf(indexPlay))){
                stopAnimation();
                indexPlay = -1;
                return;
            }
            stopAnimation();

            indexPlay = -1;
        }

        @Override
        public void onError2(MediaPlayer mp, int what, int extra) {
            onCompletion2(mp);
        }
    };

    /**
     * The resource set here must be an animation drawable, since getDrawable is cast to
     * AnimationDrawable; a running animation is not restarted.
     */
    private void startAnimation(){
        playIv.setImageResource(R.drawable.play_know_left);
        playTv.setText("正在播放");
        AnimationDrawable animationDrawable = (AnimationDrawable) playIv.getDrawable();
        if (animationDrawable.isRunning()){
            return;
        }
        animationDrawable.start();
    }

    /**
     * Does nothing when the icon shows no drawable or a non-animated one; otherwise the label is
     * reset, and a running animation is stopped and sent back to its first frame.
     */
    private void stopAnimation(){
        Drawable drawable=playIv.getDrawable();
        if (drawable==null)
            return;
        if (!(drawable instanceof AnimationDrawable))
            return;
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        playTv.setText("点击播放");
        if (!animationDrawable.isRunning()){
            return;
        }
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    /**
     * Reads the knowledge item at indexPlay, so it needs a valid playing position and is meant to
     * run while audio is active.
     */
    public void setDuration(int duration){
        DocKnowRes docKnowRes=(DocKnowRes)getBean(1,indexPlay);
        docKnowRes.snsKnowledge.duration=duration;
        notifyDataSetChanged();
    }

    /**
     * Stops the player only when a row is playing; the state is reset by the listener's stop
     * handling, not here.
     */
    public void setAllStop(){
        if (indexPlay==-1){
            return;
        }
        SoundPlayer.getInstance().stop();
    }

}
