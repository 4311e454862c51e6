package app.coroutine

import android.content.Intent
import android.graphics.Paint
import android.telephony.CellInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.map.DeferredAction
import app.map.SensorUiLambda
import app.radio.CellScanner
import app.radio.Decoder
import app.radio.MeshCoreLink
import app.radio.RtlSdrController
import app.radio.MeshCoreCodec
import app.radio.DataEvent
import app.radio.DisconnectEvent
import app.radio.ErrorEvent
import app.radio.ParseRetry
import app.radio.GaldevelBleLink
import app.radio.SeenDevice
import app.spectrum.PeakSample
import app.peer.discovery.SnlsController
import app.ui.util.ScopeUtils
import com.talsato.MainActivity
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt
import app.theme.AppColors

/**
 * One function object serving many call sites; caseIndex picks the branch, and captured must be
 * the type that branch casts it to, or the cast throws ClassCastException.
 */
internal class DispatchLambda(val captured:Any,val caseIndex:Int):(Any?)->Any?{

  override fun invoke(p1:Any?):Any?=when(caseIndex){
    // move by the delta, clamped to [0, max]; the fractional part is carried over
    0->{val d=p1 as Float
      var s=d;val s2=captured as DragState;val pr=s2.offset.value;val np=pr+d+s2.residual
      val cp=np.coerceIn(0f,s2.max.value.toFloat());val ov=np!=cp;val cd=cp-pr
      // Only the rounded whole step is applied; the remainder is kept in residual for the next
      // delta, e.g. cd=2.7 moves by 3 and leaves -0.3.
      val ni=cd.roundToInt();s2.offset.value+=ni;s2.residual=cd-ni
      // When clamping cut the move short, the delta actually used is returned instead of the
      // requested one.
      if(ov)s=cd;s}
    // forward the new intent
    1->{val p1=p1 as Intent;(captured as MainActivity).intentHandler.onNewIntent(p1);Unit}
    // report the pointer change, then consume it
    2->{val p2=p1 as PointerChange;val p2s=ScopeUtils.timeOf(p2,false);(captured as SensorUiLambda).invoke(p2,p2s);p2.consume();Unit}
    3->{val p1=p1 as Coordinates;(captured as ViewHolder).dispatcher.snapshot=p1;Unit}
    // dispatch the owner's changes, then those of every chain link up to the dispatcher owner's chain
    4->{val p1=p1 as LinesOwner;val p2=captured as Dispatcher
      if(p1.isAttached()){if(p1.state().flag){p1.markDirty()};val n1=p1.state().changes;val it=n1.entries.iterator()
        while(true){if(!it.hasNext())break;val(k1,v1)=it.next();p2.dispatch(k1,v1.toInt(),p1.rootChain())}
        // Walks next links from the owner's root chain and stops at the dispatcher owner's root
        // chain; next is asserted non-null along the way.
        val n2=p1.rootChain();var gc=n2.next!!;while(true){if(gc==(p2.owner as LinesOwner).rootChain())break
          val it2=p2.keysOf(gc).keys
          for(k2 in it2){val n4=p2.valueOf(gc,k2)
            p2.dispatch(k2,n4,gc)}
          gc=gc.next!!}}
      Unit}
    5->{val p1=p1 as Event;(captured as IntList).add(p1);true}
    // observe reads only while attached, otherwise mark the chain as pending
    6->{val p1=p1 as Receiver;val nc=captured as NodeChain
      if(!nc.owner.isAttached()){nc.pending=true}
      else{val observer=(OwnerLookup.requireOwner(nc.owner) as Owner).snapshotObserver
        observer.observe(nc,Phase.onCommit){nc.drawContent(p1)};nc.pending=false}
      Unit}
    7->{val p2=p1 as EffectScope;DeferredAction(captured as ActionHolder,10)}
    // send at most one signal until the flag is reset
    8->{if(Flag.scheduled.compareAndSet(false,true))(captured as SignalChannel).offer(Unit);Unit}
    9->{val p1=p1 as CellInfo;CellScanner.toTowerSignal(p1)}
    // power relative to the noise floor, in dB
    10->{val p1=p1 as Pair<*,*>;val noise=Math.max((captured as PeakSample).meanMagSq,1e-12f);val db=10.0*log10((p1.second as Number).toFloat().toDouble()/noise);String.format("%.0f@%.0fdB",p1.first,db)}
    // react to the decoded frame
    11->{val p1=p1 as ByteArray;val b=captured as MeshCoreLink
      val r = MeshCoreCodec.decode(p1, b.nodes, b.decoder)
      when (r) {
        is DisconnectEvent -> b.publishDevices()
        is ErrorEvent      -> b.publishDevices()
        is ParseRetry      -> b.socket?.let{b.sendFrame(it, byteArrayOf(0x04))}
        is DataEvent       -> Unit
      }
      Unit}
    12->{val p1=p1 as Int;(captured as GaldevelBleLink).level=p1;Unit}
    // count the frame, keep it and pass it to the listener
    13->{val spF=p1 as Frame;val spSelf=captured as RtlSdrController;spSelf.lastStatusMs=(spSelf.lastStatusMs+1);spSelf.spectrum=spF;spSelf.startListener?.invoke(spF);Unit}
    14->{val p1=p1 as SeenDevice;Decoder.decode(p1.name)}
    15->{val p1=p1 as DrawCommandKey;(captured as Array<DrawCommandKey?>)[0]=p1;Unit}
    // scroll by the negated delta and return the consumed part, negated back
    16->{var f=-(p1 as Float);val st=captured as Dir
      // The delta is negated before use; a direction the state cannot scroll toward yields zero
      // consumed.
      if(f<0f&&!st.canScrollForward()||f>0f&&!st.canScrollBackward()){f=0f}
      else{
        // Pending scroll carried between calls stays within half a pixel; more would mean an
        // earlier drag was not settled.
        check(abs(st.pendingScroll)<=0.5f){"entered drag with non-zero pending scroll: ${st.pendingScroll}"}
        st.pendingScroll+=f
        if(abs(st.pendingScroll)>0.5f){
          val result=st.layoutInfo.value as ScrollResult
          val pending=st.pendingScroll
          val intDelta=pending.roundToInt()
          val approach=st.approachResult
          val applied=result.tryScroll(intDelta,!st.lookingAhead)
          // The approach result is tried only after the main result accepted the delta.
          if(if(applied&&approach!=null)approach.tryScroll(intDelta,true)else applied){
            st.applyResult(result,st.lookingAhead,true)
            st.placementTrigger.value=Unit
            st.notifyPrefetch(pending-st.pendingScroll,result)
          }else{
            st.node?.requestLayout()
            st.notifyPrefetch(pending-st.pendingScroll,st.currentResult())
          }
        }
        // Anything still over half a pixel could not be applied, so it is taken off the consumed
        // amount and dropped.
        if(!(abs(st.pendingScroll)<=0.5f)){f-=st.pendingScroll;st.pendingScroll=0f}
      }
      -f}
    17->{val f=(captured as Container).state.value;(p1 as Sink).accept(f);Unit}
    18->{val p1=p1 as EffectScope;DeferredAction(captured as CallbackSlot,11)}
    19->{val p1=p1 as EffectScope;DeferredAction(captured as Measure,12)}
    // index of the matching item, or -1
    20->{val it=(captured as PropertyRef<*>)as Holder<*>;val list=it.get() as Slots
      var idx=-1;val sz=list.size()
      for(i in 0 until sz){val item=list.get(i)
        if(item==p1){idx=i;break}}
      idx}
    // shift the current page in place when possible, otherwise move the offset and request a layout
    21->{val delta=p1 as Float
      val l=captured as LazyLayout
      val o=l.info.scroll.value+l.info.offset.value
      val b=l.info.owner.size()
      // Scroll plus fractional offset, scaled by the owner size, gives the pixel target.
      val target=(o*b).roundToInt()
      val n2=(target+delta+l.residual).coerceIn(0f,l.maxOffset)
      val ov=n2!=(target+delta+l.residual)
      val raw=n2-target
      l.delta=raw
      if(raw!=0f){val pos=raw>0
        l.direction.value=pos}
      val dir=raw.roundToInt()
      val r1=l.pages.value as LazyPage
      val t=-dir
      val max=r1.size+r1.spacing
      var applied=false
      // The in-place shift needs an unlocked page with items and an anchor, and the new index must
      // stay in [0, size+spacing).
      if(!r1.locked&&r1.items.isNotEmpty()&&r1.anchor!=null&&r1.index-t>=0&&r1.index-t<max){
        // With size+spacing of zero the shift is 0 rather than a division by zero.
        val shift=if(max!=0)t.toFloat()/max else 0f
        val frac=r1.fraction-shift
        if(r1.current!=null&&!(frac>=.5f)&&!(frac<=-.5f)){val up=t<0
          val a=r1.items.first();val z=r1.items.last()
          val bound1=r1.viewport
          val s1=r1.start
          val lim=if(up){(a.offset+max-s1).coerceAtMost(z.offset+max-bound1)}else{(s1-a.offset).coerceAtMost(bound1-z.offset)}
          // The shift is applied only if the items leave more room than its magnitude; otherwise
          // the offset path below is taken.
          val avail=lim>(if(up)-t else t)
          if(avail){r1.fraction-=shift;r1.index-=t
            for(j in 0 until r1.items.size){val item=r1.items[j];item.offset+=t
              // Only alternate size slots move: odd ones when reversed, even ones otherwise.
              for(k in item.sizes.indices){if(item.reverse&&k%2==1||!item.reverse&&k%2==0){item.sizes[k]+=t}}}
            if(!r1.moved&&t>0){r1.moved=true}
            l.setPage(r1,true);l.measureTrigger.value=Unit
            applied=true}}}
      if(!applied){val o1=l.info;val sizeFrac=if(o1.owner.size()==0)0f else dir.toFloat()/o1.owner.size()
        o1.offset.value+=sizeFrac
        l.node.value?.requestLayout()}
      // Keep the sub-pixel part for the next call, as in branch 0.
      l.residual=raw-dir
      if(ov)raw else delta}
    22->{val rawD=p1 as Float
      val bl=(captured as Pager).state
      bl.rawDelta.value=rawD
      Unit}
    23->{val p1=p1 as DrawTarget;Draw.draw(p1,(captured as ClickableAction).action);Unit}
    24->{val p1=p1 as DrawTarget
      val descs=Draw.descriptors;val gen=DrawDefaults.painter;val slot=20
      val desc=Draw.descriptors[slot]
      val out=captured as PathSink
      gen.paint(p1,out)
      Unit}
    25->{(captured as SnlsController).onPeerLost(p1 as String);Unit}
    26->{val p1=p1 as TransformMatrix;val eff=(captured as Coordinates)
      val effect=ComposeLayoutKt.layoutFor(eff)
      effect.apply(eff,p1.values)
      Unit}
    // move within [0, max] and return the amount actually moved
    27->{val delta=p1 as Float
      val g=captured as Gesture
      val effective=g.offset.value+delta
      // The move is cut to reach exactly max or zero when it would overshoot either bound.
      val limit=if(effective>g.max.value)(g.max.value-g.offset.value)else 0f.let{if(effective<it)-g.offset.value else delta}
      g.offset.value+=limit;limit}
    // tick marks at a 1/2/5 step, labelled in millions
    else->{val p1=p1 as DrawScope
      val wPx=p1.size.width
      val hPx=p1.size.height
      val r0=captured as Frame
      val sp=r0.span;val targetTicks=5
      // Aims at about five ticks; the step rounds down to 1, 2 or 5 times a power of ten, e.g.
      // span 3.7e6 gives rough 7.4e5 and step 5e5.
      val step=run{val rough=sp/ targetTicks
        if(rough<=0)1.0
        else{val st=10.0.pow(floor(log10(rough)))
          val err=rough/st
          if(err>=5)st*5 else if(err>=2)st*2 else st}}
      // Starts at the step multiple at or below the range start; ticks before the start are
      // skipped in the loop.
      var t=floor(r0.start()/step)*step
      val style=Paint().apply{color=ColorOps.toArgb(AppColors.accent)
        textSize=hPx*0.72f
        isAntiAlias=true
        textAlign=Paint.Align.CENTER}
      val cv=p1.drawContext.canvas.nativeCanvas
      while(t<=r0.start()+sp){if(t>=r0.start()){val px=(wPx*((t-r0.start())/sp)).toFloat()
        p1.drawLine(ColorAlpha.withAlpha(0.4f,AppColors.accent),Offset(px,0f),Offset(px,hPx*0.3f),1f)
        // Labels stay 6% away from each edge so centred text is not clipped.
        val lx=px.coerceIn(wPx*0.06f,wPx*0.94f)
        // Finer steps get more decimals so neighbouring labels in millions stay distinct.
        val dec=when{step>=1e6->0;step>=1e5->1;step>=1e4->2;step>=1e3->3;else->4}
        cv.drawText(String.format(Locale.US,"%.${dec}f",t/1e6),lx,hPx*0.95f,style)}
        t+=step}
      Unit}}
}
