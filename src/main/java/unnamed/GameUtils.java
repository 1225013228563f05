/*
 * Collects the game's platform helpers in one class. An instance wraps an LCDUI Graphics with
 * drawing calls and keeps a clip rectangle built from its width, height and depth parameters,
 * while static members hold state shared across the app. Sound runs through FreeVec channels,
 * found by walking parent links to a node whose indicator is 2, each holding a MediaEntry whose
 * Player is built from in-memory bytes; play() places prefetched players into a fixed slot table
 * on the root's holder and evicts the oldest. Saved data lives in one record store: openRecord()
 * finds a tagged entry inside a record through static cursor fields, which writeRecord(),
 * readRecord() and readRecordLength() then use, so these calls must not interleave across threads.
 * Key codes map to action numbers that moveKey() records as held in a KeyState, and pushEvent()
 * packs events into an AppState queue.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class GameUtils{

   public int
      count;

   /**
    * Clip rectangle as x, y, width, height; setup() starts it at 0, 0 and the construction width
    * and height truncated to short.
    */
   public short[]
      clipRect;

   /**
    * Width, height and depth given at construction.
    */
   private int[]
      params;

   /**
    * Target of every instance drawing call; only the Config constructor assigns it, so an instance
    * built from an int[] needs it set before drawing or the calls throw NullPointerException.
    */
   public Graphics
      graphics;

   /**
    * Shared global state.
    */
   public static GlobalState
      state;

   /**
    * Shared lock object.
    */
   public static Object
      lock=new Object();

   /**
    * Midlet, entry point of app object.
    */
   public static AppState
      midlet;

   /**
    * Instance of objects representing keypress state.
    */
   public static KeyState
      keyState;

   /**
    * Cast to Canvas by keyToAction() and keyToActionChecked() to ask for game actions; a failed
    * cast or a null reference is caught there and leaves the action 0.
    */
   public static CanvasRef
      canvasRef;

   public static boolean
      ready=true;

   public static AppState
      pendingApp;

   /**
    * Frame time in milliseconds.
    */
   public static long
      frameTime=1000/Defaults.getDefaultValue();

   /**
    * Value returned by getTimeout().
    */
   private static int
      timeout=2000;

   /**
    * Lock guarding timeout.
    */
   private static Object timeoutLock=new Object();

   /**
    * getParams() dereferences it, so it must be assigned before that call.
    */
   public static GameUtils
      instance;

   /**
    * Number of player slots.
    */
   public static short
      slotCount=(short)Math.max(Math.max(Math.max(16,16),16),1);

   /**
    * Zero-length payload that openRecord() appends until the wanted record id exists.
    */
   private static byte[] emptyRecord=new byte[0];

   /**
    * Record store currently open.
    */
   private static RecordStore
      store=null;

   /**
    * Contents of the current record.
    */
   private static byte[] record=null;

   /**
    * After openRecord(), the offset of the matching entry's tag byte within record, or
    * record.length when no entry carries the tag; the write paths move it forward while rebuilding
    * the record.
    */
   private static int
      pos=-1;

   /**
    * Record id computed as dataId%32+1, so a non-negative dataId lands in records 1 to 32.
    */
   private static int
      id=-1;

   /**
    * Entry tag computed as dataId/32 cast to byte: dataIds 0 to 31 share tag 0, 32 to 63 use tag
    * 1, and so on; for example dataId 70 gives record 7 with tag 2.
    */
   private static int
      tag=-1;

   /**
    * Set by openRecord(): true only when the record exists and an entry with the tag was found.
    */
   private static boolean
      present=false;

   /**
    * Uses the private Config constructor, which also takes its Graphics from the CanvasHolder
    * surface.
    */
   public static GameUtils create(Config g){
      return new GameUtils(g);
   }

   /**
    * Copies the first three ints of params, so the array needs at least three; graphics stays
    * null, and Graphics3D.getInstance() is called with its result dropped.
    */
   public GameUtils(int[] params){
      setup(params,this);
      Graphics3D.getInstance();
   }

   /**
    * Shrinks width and height by one because LCDUI outlines cover size plus one pixels; fillArc()
    * does no such adjustment.
    */
   public final void drawArc(int x,int y,int width,int height,int startAngle,int arcAngle){
      graphics.drawArc(x,y,width-1,height-1,startAngle,arcAngle);
   }

   public final void drawLine(int x1,int y1,int x2,int y2){
      graphics.drawLine(x1,y1,x2,y2);
   }

   /**
    * With the one-pixel shrink, drawRect(0,0,10,10) touches pixels 0 to 9, the same area
    * fillRect(0,0,10,10) covers.
    */
   public final void drawRect(int x,int y,int width,int height){
      graphics.drawRect(x,y,width-1,height-1);
   }

   /**
    * Reads rgbData from offset 0; the argument order differs from Graphics.drawRGB, which takes
    * offset and scanlength before x and y.
    */
   public final void drawRgb(int[] rgbData,int x,int y,int width,int height,int scanlength,boolean processAlpha){
      graphics.drawRGB(rgbData,0,scanlength,x,y,width,height,processAlpha);
   }

   /**
    * Corner arcs are fixed at 5 by 5, with the same one-pixel shrink as drawRect().
    */
   public final void drawRoundRect(int x,int y,int width,int height){
      graphics.drawRoundRect(x,y,width-1,height-1,5,5);
   }

   public final void fillArc(int x,int y,int width,int height,int startAngle,int arcAngle){
      graphics.fillArc(x,y,width,height,startAngle,arcAngle);
   }

   public final void fillRect(int x,int y,int width,int height){
      graphics.fillRect(x,y,width,height);
   }

   public final void fillTriangle(int x1,int y1,int x2,int y2,int x3,int y3){
      graphics.fillTriangle(x1,y1,x2,y2,x3,y3);
   }

   /**
    * The transform arrives in the upper 16 bits and is shifted down unsigned, pairing with
    * toHigh16(): a value of 2<<16 reaches drawRegion as 2.
    */
   public final void drawRegion(Image image,int x_src,int y_src,int width,int height,int transform,int x_dest,int y_dest,int anchor){
      graphics.drawRegion(image,x_src,y_src,width,height,transform>>>16,x_dest,y_dest,anchor);
   }

   public final int getClipWidth(){
      return graphics.getClipWidth();
   }

   public final int getClipX(){
      return graphics.getClipX();
   }

   public final int getClipY(){
      return graphics.getClipY();
   }

   public final void setClip(int x,int y,int width,int height){
      graphics.setClip(x,y,width,height);
   }

   public final int getColor(){
      return graphics.getColor();
   }

   /**
    * Drops the top byte so only 24-bit RGB reaches Graphics; 0xFF336699 becomes 0x336699.
    */
   public final void setColor(int color){
      graphics.setColor(color&0xffffff);
   }

   /**
    * Returns the stored array itself, so changes made by the caller alter this instance's clip
    * rectangle; copyOfFour() gives a separate copy.
    */
   public final short[] getClipRect(){
      return clipRect;
   }

   /**
    * Builds params from the config's width and height with depth 24; config must actually be a
    * CanvasHolder or the cast throws ClassCastException.
    */
   private GameUtils(Config config){
      setup(makeParams(config.width,config.height),this);
      Graphics3D.getInstance();
      graphics=((CanvasHolder)config).surface.getGraphics();
   }

   /**
   * Stores the parameters and the initial clip rectangle.
   *
   */
   private static void setup(int[] src,GameUtils g){
      // Copies values rather than keeping src, so later changes to the caller's array leave params
      // unchanged.
      g.params=new int[3];
      g.params[0]=src[0];
      g.params[1]=src[1];
      g.params[2]=src[2];
      // Truncated to short for the clip rectangle, so sizes above 32767 wrap to negative values.
      short width=(short)src[0];
      short height=(short)src[1];
      g.clipRect=new short[4];
      g.clipRect[0]=0;
      g.clipRect[1]=0;
      g.clipRect[2]=width;
      g.clipRect[3]=height;
   }//setup

   /**
   * Finds a player slot for the channel's entry, prefetches it and starts it
   *
   */
   public static void play(FreeVec channel){
      // Walks up to the node with indicator 2, the one that owns the entry; a chain with no such
      // node ends in NullPointerException.
      while(channel.indicator!=2){
         channel=channel.parent;
      }
      // Outer retry loop: a failed start returns here until channel.counter reaches 20.
      for(;;){
         MediaEntry entry=channel.entry;
         // Slot allocation runs only while the player is REALIZED (Player state 200); with no
         // player, playerState() gives 0 and this block is skipped.
         if(playerState(entry)==200&&(entry.player!=null||createPlayer(entry))){
            FreeVec root=getRoot();
            // Cleared when a pass throws; after that an empty slot is no longer taken directly and
            // a slot can only be gained by eviction.
            boolean canAdd=true;
            boolean done=false;
            // A successful placement continues this loop, and prefetch() has moved the player to
            // PREFETCHED (300), so the next pass skips allocation and sets done.
            while(!done){
               try{
                  synchronized(root){
                     if(entry.player.getState()!=300){
                        FreeVec holder=root.holder;
                        String mimeType=entry.mimeType;
                        // minAge and minIdx track the oldest occupied slot overall, sameTypeMin
                        // and sameTypeIdx the oldest slot of the same type, and count the
                        // same-type slots seen so far.
                        int minAge=2147483647;
                        int minIdx=-1;
                        boolean noPlayer=false;
                        MediaEntry[] slots=holder.slots;
                        int sameTypeMin=2147483647;
                        int sameTypeIdx=-1;
                        short count=0;
                        int slotIdx=-1;
                        make_slot:{
                          synchronized(getRoot()){
                            for(int i=0;i<slotCount;i++){
                              if(slots[i]==null){
                                  // The first empty slot is taken at once, unless an earlier pass
                                  // failed or this type has reached its limit.
                                  if(canAdd&&!noPlayer){
                                     slotIdx=i;
                                     break make_slot;
                                  }
                              }
                              else if(slots[i].mimeType==mimeType){
                                      count++;
                              }
                              // When 16 entries of this type have been seen, later empty slots are
                              // left alone and the oldest same-type entry becomes the victim
                              // instead.
                              if(mimeType.equals("audio/midi")){
                                 if(count==16){
                                      noPlayer=true;
                                 }
                              }
                              else if(mimeType.equals("audio/x-wav")){
                                 if(count==16){
                                      noPlayer=true;
                                 }
                              }
                              else if(mimeType.equals("audio/amr")){
                                 if(count==16){
                                      noPlayer=true;
                                 }
                              }
                              if(slots[i]!=null){
                                 if(slots[i].mimeType==mimeType){
                                    if(holder.ages[i]<sameTypeMin){
                                          sameTypeMin=holder.ages[i];
                                          sameTypeIdx=i;
                                    }
                                 }
                              }
                              // Ages come from holder.counter, which rises with every placement,
                              // so the smallest age marks the oldest entry.
                              if(holder.ages[i]<minAge&&!noPlayer&&slots[i]!=null){
                                 minAge=holder.ages[i];
                                 minIdx=i;
                              }
                            }
                            if(noPlayer){
                                 minIdx=sameTypeIdx;
                            }
                            if(minIdx!=-1){
                              MediaEntry victim=slots[minIdx];
                              for(int i=0;i<=0;i++){
                                 // If the first child channel's owner links to the victim, its
                                 // player is only deallocated, keeping the object for that
                                 // channel, and its slot is reused; otherwise the victim's player
                                 // is closed.
                                 if(getRoot().children[i].parent.owner!=null&&getRoot().children[i].parent.owner.linked==victim){
                                    deallocate(victim);
                                    slotIdx=minIdx;
                                    break make_slot;
                                 }
                              }
                              // closePlayer() also clears the victim's slot before closing, and
                              // the loop below then reuses that index.
                              closePlayer(victim);
                            }
                            // Stays -1 when no slot could be freed, which makes this pass set done
                            // without placing the entry.
                            slotIdx=minIdx;
                          }
                        }
                        if(slotIdx!=-1){
                           // prefetch() can throw; the catch below clears canAdd and the loop
                           // retries while the player is still not prefetched.
                           entry.player.prefetch();
                           synchronized(root.holder){
                              root.holder.slots[slotIdx]=entry;
                              // Stamps the slot with the next counter value, making it the newest
                              // entry and the last to be evicted.
                              root.holder.ages[slotIdx]=root.holder.counter++;
                           }
                           continue;
                        }
                     }
                     done=true;
                  }
               }
               catch(Throwable t){
                  canAdd=false;
               }
            }
         }
         try{
            synchronized(getRoot()){
                  // Starts only a PREFETCHED player and only while root.looping is clear;
                  // setRootLooping(true) both stops playback and blocks new starts here.
                  if(playerState(entry)==300&&!getRoot().looping){
                     if(channel.paused){
                           channel.paused=false;
                     }
                     entry.player.start();
                  }
            }
            return;
         }
         catch(Throwable t){
            // Each failed start uses up one of 20 retries for this channel; attach() resets the
            // count to 0.
            if(channel.counter<20){
                  channel.counter++;
                  continue;
            }
            return;
         }
      }
   }

   /**
    * Writes data for the given id into the record store
    *
    */
   public static void writeRecord(final int recordId,final byte[] dataArray,int dataLength,RecordChain typeVal){
         for(;;){
               // Skips RecordChain nodes of type 5 until one of another type is reached, so
               // typeVal.next must eventually lead to such a node.
               if(typeVal.type!=5){
                     try{
                           // With includeAll true, openRecord() adds blank records until record id
                           // exists, so only the entry may be missing.
                           openRecord(recordId,true);
                           // getRecord() returns null for a record with no data, so the record is
                           // started fresh with just this entry.
                           if(record==null){
                                 record=new byte[dataLength+3];
                                 // Entry header is the tag byte and the length as two big-endian
                                 // bytes; dataLength 300 is stored as 1 and 44.
                                 record[0]=(byte)tag;
                                 record[1]=(byte)(dataLength>>8);
                                 record[2]=(byte)dataLength;
                                 System.arraycopy(dataArray,0,record,3,dataLength);
                                 store.setRecord(id,record,0,record.length);
                           }
                           else{
                              int previousLength=0;
                              // When no entry matched, pos equals record.length and previousLength
                              // stays 0, which leads to the append branch below.
                              if(pos<record.length){
                                    previousLength=((record[pos+1]&0xff)<<8)|(record[pos+2]&0xff);
                              }
                              if(previousLength==dataLength){
                                    // Same length: the data is overwritten in place just after the
                                    // three header bytes.
                                    pos+=3;
                                    System.arraycopy(dataArray,0,record,pos,dataLength);
                                    store.setRecord(id,record,0,record.length);
                              }
                              else if(previousLength>dataLength){
                                    // Shorter data: rewrite the length, copy the data, shift the
                                    // tail left and store the shorter length; replacing 10 bytes
                                    // with 4 moves the tail 6 bytes left and writes 6 fewer bytes.
                                    pos++;
                                    record[pos++]=(byte)(dataLength>>8);
                                    record[pos++]=(byte)dataLength;
                                    System.arraycopy(dataArray,0,record,pos,dataLength);
                                    System.arraycopy(record,pos+previousLength,record,pos+dataLength,record.length-pos-previousLength);
                                    store.setRecord(id,record,0,record.length-previousLength+dataLength);
                              }
                              else{
                                 // Longer or new entry: a new array holds the prefix, the new
                                 // entry and the tail; a record of 20 bytes with no match and
                                 // dataLength 5 gives 20+5+3=28.
                                 int size=record.length+dataLength-previousLength;
                                 if(previousLength==0){
                                       size+=3;
                                 }
                                 byte[] temp=new byte[size];
                                 System.arraycopy(record,0,temp,0,pos);
                                 temp[pos++]=(byte)tag;
                                 temp[pos++]=(byte)(dataLength>>8);
                                 temp[pos++]=(byte)dataLength;
                                 System.arraycopy(dataArray,0,temp,pos,dataLength);
                                 if(previousLength!=0){
                                       // When replacing, the tail after the old entry's data
                                       // follows the new data; the header size is unchanged, so
                                       // pos already marks where the old data began.
                                       System.arraycopy(record,pos+previousLength,temp,pos+dataLength,record.length-(pos+previousLength));
                                 }
                                 store.setRecord(id,temp,0,temp.length);
                              }
                           }
                           // Each write closes the store; on any failure closeStore() runs and the
                           // method returns quietly, so the caller sees no error.
                           store.closeRecordStore();
                           return;
                     }
                     catch(Exception e){
                           closeStore();
                           return;
                     }
               }
               typeVal=typeVal.next;
         }
   }//writeRecord

   /**
    * Stops player; checks conditions before seeking to beginning of data
    *
    */
   public static void stop(FreeVec channel){
      while(channel.indicator!=2){
         channel=channel.parent;
      }
      MediaEntry entry=channel.entry;
      if(entry!=null&&entry.player!=null){
         // Mode 0 picks the reset path below; the other path stops a started player and then
         // rewinds it with setMediaTime(0).
         if(checkMode((byte)0,entry)){
            synchronized(getRoot()){
                  // Only a started or paused channel is touched; an idle one is left as it is.
                  if(isStarted(channel)||isPaused(channel)){
                     if(checkMode((byte)1,entry)){
                        synchronized(getRoot()){
                           channel.paused=false;
                           MediaEntry tempAudioData=channel.entry;
                           synchronized(getRoot()){
                              // Closing and recreating the player resets it to the start, and
                              // setLooping() reapplies the channel's loop count to the new player.
                              closePlayer(tempAudioData);
                              createPlayer(tempAudioData);
                           }
                           setLooping(channel.looping,channel);
                        }
                     }
                     else{
                        // Deallocating frees the slot and drops the player back from PREFETCHED,
                        // so play() must allocate a slot again before it can start.
                        deallocate(entry);
                        channel.paused=false;
                     }
                  }
            }
         }
         else{
            try{
                  synchronized(getRoot()){
                     if(isStarted(channel)){
                        channel.entry.player.stop();
                        channel.paused=true;
                     }
                  }
            }
            catch(Throwable error){
            }
            try{
                  synchronized(getRoot()){
                     channel.paused=false;
                     // Rewinds so the next start plays from the beginning; any failure is ignored.
                     entry.player.setMediaTime(0);
                  }
            }
            catch(Throwable t){
            }
         }
      }
   }//stop

   /**
   * Maps a key code to a game action
   *
   */
   private static int keyToAction(int key){
      // Fixed device codes are checked first; an unlisted code falls through to the character and
      // game-action mapping below.
      if(key==-9996){
         return 1;
      }
      if(key==-9997){
         return 2;
      }
      if(key==-9998){
         return 3;
      }
      if(key==-9999){
         return 4;
      }
      if(key==99999){
         return 9;
      }
      if(key==-8){
         return 10;
      }
      // 42 is '*' and 35 is '#', giving actions 16 and 15.
      if(key==42){
         return 16;
      }
      if(key==35){
         return 15;
      }
      if(key==-5){
         return 7;
      }
      if(key==-6){
         return 13;
      }
      if(key==-7){
         return 14;
      }
      if(key==-10){
         return 0;
      }
      if(key==99999){
         return 0;
      }
      if(key==99999){
         return 0;
      }
      if(key==99999){
         return 0;
      }
      if(key==99999){
         return 0;
      }
      if(key==99999){
         return 0;
      }
      // Digits '0' to '9' (48 to 57) map to actions 17 to 26; '5' (53) gives 22, and actionToKey()
      // maps back.
      if(key>=48&&key<=57){
         return key-48+17;
      }
      switch (key){
      case 42:
         return 16;
      case 35:
         return 15;
      case 0:
          return 0;
      }
      int action=0;
      if(key>=48&&key<=57){
         action=key-48+17;
      }
      else{
         switch (key){
         case 42:
               action=16;
               break;
         case 35:
               action=15;
               break;
         case 8:
               action=10;
               break;
         }
      }
      if(action!=0){
          return action;
      }
      // Anything still unmapped falls back to the canvas game action; an unknown action or a
      // failure yields 0, which moveKey() ignores.
      try{
         switch (((Canvas)canvasRef).getGameAction(key)){
         case Canvas.LEFT:
               action=3;
               break;
         case Canvas.UP:
               action=1;
               break;
         case Canvas.RIGHT:
               action=4;
               break;
         case Canvas.DOWN:
               action=2;
               break;
         case Canvas.FIRE:
               action=7;
               break;
         }
      }
      catch(Exception ex){
      }
      return action;
   }//keyToAction

   /**
   * Presses or releases an action, following the key mapping
   *
   */
   public static final void moveKey(int action,boolean release,KeyState state){
      for(;;){
        switch (action){
        // Action 0 means no mapping and does nothing.
        case 0:
            return;
        // Actions 11 and 12 change the root volume by 51 on press only; setLevel() clamps to
        // 0..255, so five presses from 0 reach 255.
        case 11:
            if(release){
              return;
            }
            FreeVec rv=GameUtils.state.root;
            if(rv!=null){
              setLevel((short)(rv.volume+51),rv);
            }
            return;
         case 12:
            if(release){
               return;
            }
            FreeVec tv=GameUtils.state.root;
            if(tv!=null){
              setLevel((short)(tv.volume-51),tv);
            }
            return;
        }
        // A keyMap entry redirects the action to another key, and that key's own keyMap value
        // picks the held slot; with no mapping both lookups give the action and 0, so unmapped
        // actions share held[0].
        final int mappedKey=state.keyMap[action]!=0?state.keyMap[action]:action;
        final int keyCode=mappedKey;
        final short pressed=state.keyMap[mappedKey];
        final short old=state.held[pressed];
        if(release){
            // A release clears the slot only when it holds this action; with multi set, a
            // mismatched release becomes a release of the action actually held.
            if(old==action){
               state.held[pressed]=0;
               if(state.current==action){
                  state.current=0;
               }
               ((KeyBridge)state).controller.setKey(keyCode,false);
               return;
            }
            if(state.multi){
               release=true;
               action=old;
               continue;
            }
        }
        else if(old!=0){
            // A press while the slot is taken: if the held action maps to the same key it is a
            // repeat and is ignored; otherwise it is released first and, with multi off, the loop
            // runs again to record the new press.
            if(pressed!=0){
               int oldMapped=old;
               if(state.keyMap[old]!=0){
                  oldMapped=state.keyMap[old];
               }
               if(oldMapped==keyCode){
                  return;
               }
            }
            moveKey(old,true,state);
            if(!state.multi){
               release=false;
               continue;
            }
        }
        else{
            // current feeds the repeat check in pressKey(), and priority is set to its largest
            // value.
            state.held[pressed]=(short)action;
            state.current=action;
            state.priority=Integer.MAX_VALUE;
            ((KeyBridge)state).controller.setKey(mappedKey,true);
        }
        return;
      }
   }//moveKey

   /**
   * Pushes a new event to the queue; synchronized
   *
   */
   public static void pushEvent(short type,short holdTime,short arg,AppState appState){
      // Accepts events only before the app has started and before it has finished, except type 6,
      // which always passes.
      if(!appState.started&&!appState.finished||type==6){
         switch (type){
         case 5:
            // Type 5 marks the app started, saves the root's looping flag, sets root looping
            // (which stops the first channel), calls openDefault() and empties the queue before
            // adding itself.
            appState.started=true;
            appState.looping=getRoot().looping;
            setRootLooping(true);
            openDefault(getChain0());
            synchronized(appState.queue){
               appState.queueLen=0;
            }
            break;
         case 6:
            setRootLooping(false);
            break;
         }
         boolean added=true;
         synchronized(appState.queue){
            switch (type){
            case 5:
            case 6:
               // Capacity depends on type: 5 and 6 may fill the queue to 8, types 1 and 9 only to
               // 5 and all others to 6, so queue needs at least 8 elements; a full queue drops the
               // event.
               if(appState.queueLen>=8){
                  added=false;
                }
                break;
            case 1:
            case 9:
                if(appState.queueLen>=5){
                  added=false;
                }
                break;
            default:
                if(appState.queueLen>=6){
                  added=false;
               }
               break;
            }
            if(added){
               // Packs type into bits 48 to 63, holdTime into 32 to 47 and arg into 16 to 31,
               // masking so negative shorts don't spill; type 5, hold 0 and arg 3 give
               // 0x0005000000030000.
               appState.queue[appState.queueLen++]=(long)type<<48|((long)holdTime<<32&0xffff00000000L)|((long)arg<<16&0xffff0000L);
            }
         }
      }
   }//pushEvent

   /**
    * Closes the record store after a failed read or write; a store that is already closed is left
    * as it is.
    */
   private static void closeStore(){
      try{
         // Any exception here is swallowed, including the NullPointerException raised before any
         // store has been opened.
         store.closeRecordStore();
      }
      catch(Exception e){
      }
   }//closeStore

   /**
    * Opens the record for the given id and finds its entry
    *
    */
   private static void openRecord(int dataId,boolean includeAll){
         try{
            present=true;
            // For example dataId 70 gives record id 7 and tag 2.
            id=dataId%32+1;
            tag=(byte)(dataId/32);
            // Opens or creates the store named DataStore; the handle stays open in store, and
            // callers must close it.
            store=RecordStore.openRecordStore("DataStore",true);
            pos=0;
            if(includeAll){
                  // Record ids come from addRecord() counting upward from getNumRecords()+1, which
                  // these added blank records rely on to reach id.
                  for(int i=store.getNumRecords()+1;i<=id;i++){
                     store.addRecord(emptyRecord,0,0);
                  }
            }
            else if(store.getNumRecords()<id){
                  present=false;
                  return;
            }
            // A record with no data reads as null, leaving present false with record null, which
            // writeRecord() treats as a new record.
            if((record=store.getRecord(id))==null){
                  present=false;
                  return;
            }
            // Each entry is a tag byte, two big-endian length bytes and the data, so an entry with
            // length 5 that doesn't match moves pos ahead by 8; the scan stops at the first entry
            // with the tag.
            while(pos<record.length){
                  if(record[pos]!=tag){
                     pos+=((record[pos+1]&0xff)<<8)|(record[pos+2]&0xff);
                     pos+=3;
                  }
                  else{
                     break;
                  }
            }
            present=pos<record.length;
         }
         catch(Exception exception){
            // Any failure reports the entry as absent, and the store may still be open for the
            // caller to close.
            present=false;
         }
   }//openRecord

   /**
    * Reads a resource of the application into a byte array.
    */
   public static byte[] readResource(String url){
      // A leading slash makes the name absolute, resolved from the root of the class path.
      url=new StringBuffer().append("/").append(url).toString();
      InputStream is;
      // The resource is looked up through the class object of System.out.
      is=System.out.getClass().getResourceAsStream(url);
               ByteBuffer dynamicArrayByte=new ByteBuffer();
               int nextByte;
               try{
                  nextByte=is.read();
               }
               catch(IOException e){
                  nextByte=-1;
               }
               // Reads one byte at a time into a growable buffer; an IOException counts as end of
               // data, so a read error returns the bytes read so far.
               while(nextByte!=-1){
                  byte b=(byte)nextByte;
                  int h=dynamicArrayByte.length;
                  int newSize=h+1;
                  int capacity=dynamicArrayByte.bytes==null?0:dynamicArrayByte.bytes.length;
                  // Grows by at least increment bytes: with capacity 0 and an increment of 64, the
                  // first byte allocates 64 slots.
                  if(capacity<newSize){
                     if(newSize-capacity<dynamicArrayByte.increment){
                        newSize=capacity+dynamicArrayByte.increment;
                     }
                     byte[] newArray=new byte[newSize];
                     int n;
                     for(n=0;n<dynamicArrayByte.length;n++){
                        newArray[n]=dynamicArrayByte.bytes[n];
                     }
                     dynamicArrayByte.bytes=newArray;
                  }
                  dynamicArrayByte.bytes[h]=b;
                  dynamicArrayByte.length=h+1;
                  try{
                     nextByte=is.read();
                  }
                  catch(IOException e){
                     nextByte=-1;
                  }
               }
               try{
                  is.close();
               }
               catch(IOException e){
               }
               // Copies out exactly length bytes, so the caller gets no spare capacity.
               byte[] resultArray=new byte[dynamicArrayByte.length];
               int i;
               for(i=0;i<dynamicArrayByte.length;i++){
                  resultArray[i]=dynamicArrayByte.bytes[i];
               }
               return resultArray;
   }//readResource

   /**
    * Asks the platform to open the given URL and shuts the application down.
    *
    */
   public static final boolean launchBrowser(ShortString url){
      // An empty url, with a zero first char, returns false without shutting down.
      if(url.chars[0]==0){
         return false;
      }
      String s=toJavaString(url);
      AppState midlet=GameUtils.midlet;
      boolean success=false;
      ShortString searchTerm=toShortString("Browser-Launch-Enabled");
      PropertyReader map=new PropertyReader();
      String prop=toJavaString(searchTerm);
      ShortString existingValue=map.buffer;
      // readProperty() turns a missing Browser-Launch-Enabled property into the text NULL before
      // it is copied into the reader's buffer.
      ShortString target=toShortString(readProperty(prop));
      copyInto(target.chars,lengthOf(target.chars),existingValue);
      toJavaString(map.buffer);
      try{
         // These two fields make shutdown() pass the URL to platformRequest() before
         // notifyDestroyed(); success is true once shutdown() returns without throwing.
         midlet.exitRequested=true;
         midlet.platformUrl=s;
         shutdown(midlet);
         success=true;
      }
      catch(Throwable t){
      }
      return success;
   }//launchBrowser

   /**
   * Binds an entry to the parent channel and prepares its player; synchronized
   *
   */
   public static final void attach(MediaEntry mediaEntry,FreeVec vec){
      // The channel is vec's direct parent, not the indicator-2 node that the other methods walk
      // to.
      FreeVec channel=vec.parent;
      synchronized(getRoot()){
         if(channel.entry!=null){
            // && binds tighter than ||: a started channel is always stopped, and a paused one only
            // while the keys are not locked.
            if(isStarted(channel)||isPaused(channel)&&!state.keys.locked){
               stop(channel);
            }
            // Re-attaching the same owner with a live player keeps that player.
            if(channel.owner==mediaEntry&&channel.entry.player!=null){
               return;
            }
            // A player that is not PREFETCHED is closed; a prefetched one keeps its slot.
            if(playerState(channel.entry)!=300&&channel.entry.player!=null){
               closePlayer(channel.entry);
            }
         }
         channel.owner=mediaEntry;
         // Resets the retry count so play() again gets 20 tries.
         channel.counter=0;
         if(channel.owner!=null){
            // The playable entry is the owner's linked entry; a player is created for it if needed
            // and the channel's looping flag applied to it.
            channel.entry=mediaEntry.linked;
            if(channel.entry.player==null){
               createPlayer(channel.entry);
            }
            setLooping(channel.looping,channel);
         }
         else{
            channel.entry=null;
         }
      }
   }//attach

   /**
    * Same mapping as the end of keyToAction(), without its fixed device codes: digits to 17 to 26,
    * '*' to 16, '#' to 15, 8 to 10, then the canvas game action, or 0.
    */
   public static int keyToActionChecked(int key){
          if(key>=48&&key<=57){
               return key-48+17;
          }
          switch (key){
          case 42:
               return 16;
          case 35:
               return 15;
          case 0:
              return 0;
          }
          int action=0;
          if(key>=48&&key<=57){
               action=key-48+17;
          }
          else{
               switch (key){
               case 42:
                  action=16;
                  break;
               case 35:
                  action=15;
                  break;
               case 8:
                  action=10;
                  break;
               }
          }
          if(action!=0){
               return action;
          }
          try{
               switch (((Canvas)canvasRef).getGameAction(key)){
               case Canvas.LEFT:
                  action=3;
                  break;
               case Canvas.UP:
                  action=1;
                  break;
               case Canvas.RIGHT:
                  action=4;
                  break;
               case Canvas.DOWN:
                  action=2;
                  break;
               case Canvas.FIRE:
                  action=7;
                  break;
               }
          }
          catch(Exception ex){
          }
          return action;
   }//keyToActionChecked

   /**
   * Reads the stored entry for the id and returns its length, or -1
   *
   */
   public static final int readRecord(final int recordId,byte[] targetBuffer){
         int targetLength=-1;
         try{
            // With includeAll false nothing is added, so a missing record or entry leaves
            // targetLength at -1.
            openRecord(recordId,false);
            if(present){
                  targetLength=((record[pos+1]&0xff)<<8)|(record[pos+2]&0xff);
                  // The data goes into the caller's array only when its length equals the stored
                  // length; otherwise a new local array receives it.
                  if(targetBuffer.length!=targetLength){
                     targetBuffer=new byte[targetLength];
                  }
                  System.arraycopy(record,pos+3,targetBuffer,0,targetLength);
            }
            // Each read closes the store again; a failure goes through closeStore().
            store.closeRecordStore();
         }
         catch(Exception e){
            closeStore();
         }
         return targetLength;
   }//readRecord

   /**
   * Whether the channel's player is started; synchronized
   *
   */
   public static boolean isStarted(FreeVec tv){
      while(tv.indicator!=2){
         tv=tv.parent;
      }
      MediaEntry se=tv.entry;
      if(se!=null&&se.player!=null){
         synchronized(getRoot()){
                  // 400 is the Player STARTED state.
                  return se!=null&&playerState(se)==400;
         }
      }
      return false;
   }//isStarted

   /**
    * Stores the flag on the indicator-2 channel even without a player, so attach() and stop() can
    * apply it later; with a player, loop count -1 repeats forever and 1 plays once.
    */
   public static void setLooping(boolean looping,FreeVec mp){
      while(mp.indicator!=2){
         mp=mp.parent;
      }
      synchronized(getRoot()){
         mp.looping=looping;
         if(mp.entry==null||mp.entry.player==null){
            return;
         }
         try{
            mp.entry.player.setLoopCount(looping?-1:1);
         }
         catch(Exception e){
         }
      }
   }//setLooping

   /**
    * Returns the stored length of the entry for the id, or -1
    *
    */
   public static int readRecordLength(int dataId,RecordChain typeVal){
         for(;;){
               // Skips type 5 nodes in the chain just as writeRecord() does.
               if(typeVal.type!=5){
                     int length=-1;
                     try{
                           openRecord(dataId,false);
                           if(present)
                           {
                              // Reads the two big-endian length bytes after the tag; bytes 0x01
                              // and 0x2C give 300.
                              length=((record[pos+1]&0xff)<<8)|(record[pos+2]&0xff);
                           }
                           store.closeRecordStore();
                     }
                     catch(Exception e){
                           closeStore();
                     }
                     return length;
               }
               typeVal=typeVal.next;
         }
   }//readRecordLength

   /**
    * Builds the player over the entry's whole byte array with its mimeType, registers the root
    * holder as listener and realizes it, leaving state REALIZED (200). Any failure closes a partly
    * built player and leaves player null; the return tells whether a player now exists.
    */
   private static boolean createPlayer(MediaEntry se){
         try{
            synchronized(getRoot()){
                  se.player=Manager.createPlayer(new ByteArrayInputStream(se.data.bytes),se.mimeType);
                  se.player.addPlayerListener(getRoot().holder);
                  se.player.realize();
            }
         }
         catch(Throwable t){
            if(se.player!=null){
                  se.player.close();
            }
            se.player=null;
         }
         return se.player!=null;
   }//createPlayer

   /**
    * Copies up to len chars of a zero-terminated buffer into dst, ending it with zero
    *
    */
   public static final void copyInto(short[] src,int len,ShortString dst){
      // Copying a buffer onto itself needs nothing done.
      if(dst.chars==src){
         return;
      }
      dst.chars=null;
      // One extra element holds the terminator: len 3 gives 4 elements with the last always 0, and
      // copying stops early at a zero in src, leaving later elements 0.
      int limit=len+1;
      dst.chars=new short[limit];
      short[] out=dst.chars;
      for(int i=0;i<len;i++){
         out[i]=src[i];
         if(src[i]==0){
            break;
         }
      }
      dst.chars[dst.chars.length-1]=0;
   }//copyInto

   /**
   * Tells how stop() treats an entry in the given mode
   *
   */
   private static boolean checkMode(byte number,MediaEntry entry){
         // Returns true only for mode 0 and false otherwise; mimeType must be non-null, since
         // equals is called on it.
         if(number==1){
               entry.mimeType.equals("audio/x-wav");
               entry.mimeType.equals("audio/midi");
               entry.mimeType.equals("audio/amr");
         }
         else if(number==0){
               entry.mimeType.equals("audio/x-wav");
               entry.mimeType.equals("audio/midi");
               entry.mimeType.equals("audio/amr");
               return true;
         }
         return false;
   }//checkMode

   /**
   * Detaches and closes the entry's player; synchronized
   *
   */
   private static void closePlayer(MediaEntry se){
         if(se.player==null){
               return;
         }
         synchronized(getRoot()){
               // Frees the slot first so play() can reuse it; player is set to null even when
               // close fails, so createPlayer() must run before the entry plays again.
               detach(se,getRoot().holder);
               try{
                  se.player.close();
               }
               catch(Exception e){
               }
               se.player=null;
         }
   }//closePlayer

   /**
    * Returns a new array with the first four elements, such as a copy of a clip rectangle; the
    * source needs at least four.
    */
   public static short[] copyOfFour(short[] existingCharArray){
      short[] clippingRectangle=new short[4];
      clippingRectangle[0]=existingCharArray[0];
      clippingRectangle[1]=existingCharArray[1];
      clippingRectangle[2]=existingCharArray[2];
      clippingRectangle[3]=existingCharArray[3];
      return clippingRectangle;
   }

   public static void start(AppState app){
         long currentTime=System.currentTimeMillis();
         // startTime is recorded on the first call even when the app is already started, finished,
         // suspended or destroyed.
         if(app.startTime==-1){
               app.startTime=currentTime;
         }
         if(app.started||app.finished||app.suspended||app.destroyed){
               return;
         }
         // Type 5 marks the app started through pushEvent(), so later calls return early.
         pushEvent((short)5,(short)0,(short)0,app);
   }//start

   /**
   * Removes the entry from the slots; synchronized
   *
   */
   private static void detach(MediaEntry entry,FreeVec tv){
         synchronized(tv){
               // Clears only the first slot that holds this exact entry; an entry not in the table
               // leaves it unchanged.
               for(int i=0;i<slotCount;i++){
                  if(tv.slots[i]==entry){
                     tv.slots[i]=null;
                     break;
                  }
               }
         }
   }//detach

   /**
   * Converts a zero-terminated short buffer to a String
   *
   */
   public static String toJavaString(ShortString target){
      short[] data=target.chars;
      // Length is taken up to the first zero, so the buffer needs a terminator or lengthOf() runs
      // off the end.
      int len=lengthOf(data);
      char[] s=new char[len];
      int i=0;
      int j=0;
      while(j<len){
         // Each short becomes one char from its low 16 bits.
         s[j]=(char)data[i++];
         j++;
      }
      return new String(s);
   }//toJavaString

    /**
    * Detaches the entry and deallocates its player, ignoring errors.
    *
    */
    public static final void deallocate(MediaEntry entry){
        try{
            synchronized(getRoot()){
                detach(entry,getRoot().holder);
                // Deallocation keeps the player object but returns it to REALIZED, so play() will
                // allocate a slot again; with a null player the NullPointerException is swallowed
                // after the slot is freed.
                entry.player.deallocate();
            }
        }
        catch(Throwable t){
        }
    }//deallocate

   /**
    * Binary search over unsigned shorts; returns the index or fallbackVal
    *
    */
   public static final int search(short[] array,int value,int leftIdx,int rightIdx,int fallbackVal,Listener strategy){
           for(;;){
                 if(leftIdx>rightIdx){
                    return fallbackVal;
                 }
                 // Shift binds weaker than +, so this is (left+right)/2; indexes 0 and 9 give 4.
                 int pivotIdx=leftIdx+rightIdx>>1;
                 // Values are compared unsigned, so the array must be sorted in that order, with
                 // (short)-1 counting as 65535.
                 int pivotVal=array[pivotIdx]&65535;
                 if(value==pivotVal){
                    return pivotIdx;
                 }
                 if(value<pivotVal){
                    rightIdx=pivotIdx-1;
                    continue;
                 }
                 leftIdx=pivotIdx+1;
           }
   }//search

   /**
   * Stops the first child channel; synchronized
   *
   */
   private static void stopAll(FreeVec refVec){
         synchronized(getRoot()){
               // Runs once and stops the parent of children[0]; stop() then walks up to its
               // indicator-2 node.
               for(int c=0;c<=0;c++){
                  FreeVec realVec=refVec.children[0].parent;
                  stop(realVec);
               }
         }
   }

   /**
    * Widens each char to a short and appends the zero terminator that lengthOf() and
    * toJavaString() expect; a zero char inside s ends the string early there.
    */
   public static ShortString toShortString(String s){
           char[] chars=s.toCharArray();
           short[] charBuffer=new short[chars.length+1];
           for(int i=0;i<chars.length;i++){
                charBuffer[i]=(short)chars[i];
           }
           charBuffer[charBuffer.length-1]= 0 ;
           return new ShortString(charBuffer);
   }

   /**
    * Program shutdown method, stops sounds before exiting
    *
    */
   public static void shutdown(AppState app){
      // Marked destroyed first, so start() ignores the app from here on.
      app.destroyed=true;
      stopAll(getRoot());
      System.gc();
      // platformRequest() runs before notifyDestroyed(), and its failure is ignored so the app
      // still exits; app must be a MIDlet.
      if(app.exitRequested){
         try{
            ((MIDlet)app).platformRequest(app.platformUrl);
         }
         catch(Exception e){
         }
      }
      ((MIDlet)app).notifyDestroyed();
   }//shutdown

   /**
   * Returns the entry's player state, or 0 without a player
   *
   */
   private static int playerState(MediaEntry se){
         // 0 stands for no player; other values are Player state constants such as 200, 300 and
         // 400.
         int state=0;
         synchronized(getRoot()){
               if(se.player!=null){
                  state=se.player.getState();
               }
         }
         return state;
   }

   /**
   * Midlet wrapper function
   *
   */
   public static String appProperty(String name){
         new PropertyReader();
         // A missing property comes back as the text NULL, not null.
         return readProperty(name);
   }//appProperty

   private static void vibrateIfEnabled(int duration,Settings settings){
          // duration is in milliseconds for Display.vibrate(); nothing happens while vibration is
          // off in the settings.
          if(settings.vibrationOn){
                Display.getDisplay(state.app).vibrate(duration);
                System.currentTimeMillis();
          }
   }//vibrateIfEnabled

   private static void setLevel(short newLevel,FreeVec tv){
           short min=0;
           short max=255;
           // Clamped to 0..255 before storing; 230+51 stores 255 and 20-51 stores 0.
           if(newLevel>max){
                 newLevel=max;
           }
           if(newLevel<min){
                 newLevel=min;
           }
           tv.volume=newLevel;
   }//setLevel

   /**
    * Returns the timeout value.
    */
   public static int getTimeout(){
      synchronized(timeoutLock){
         return timeout;
      }
   }

   /**
    * Whether the channel is paused; read under the root lock.
    *
    */
   private static boolean isPaused(FreeVec tv){
      synchronized(getRoot()){
         return tv.paused;
      }
   }

   /**
   * Builds the parameters width, height and 24
   *
   */
   public static int[] makeParams(int width,int height){
         int[] out=new int[3];
         out[0]=width;
         out[1]=height;
         out[2]=24;
         return out;
   }//makeParams

   /**
    * Reverses the shared part of keyToAction(): 17 to 26 give '0' to '9', 10 gives 8, 15 gives
    * '#', 16 gives '*'; any other action, directions included, gives 0.
    */
   public static int actionToKey(int action){
      if(action>=17&&action<=26){
         return action-17+48;
      }
          switch (action){
          case 10:
             return 8;
          case 15:
             return 35;
          case 16:
             return 42;
          }
          return 0;
   }//actionToKey

   /**
   * Reads a big-endian short.
   *
   */
   public static short readShort(byte[] buf,int x){
          // Each byte is masked to stop sign extension, and the short cast keeps the sign of the
          // pair: 0xFF and 0x38 give -200.
          return (short)(((buf[x]&0xff)<<8)|(buf[x+1]&0xff));
   }

   /**
   * Handles a key press
   *
   */
   public static final void pressKey(int key){
         int action=keyToAction(key);
         // A press of the action already current is treated as a repeat and ignored.
         if(keyState.current!=action){
               moveKey(action,false,keyState);
         }
   }//pressKey

   /**
    * Gets vibration object from state, or creates if it missing.
    */
   public static VibrationHolder getVibration(){
      if(state.vibration==null){
         state.vibration=new VibrationHolder();
      }
      return state.vibration;
   }

   /**
    * Clears all held keys.
    */
   public static final void resetKeys(KeyState keys){
      short[] held=keys.held;
      // Clears 33 entries, so held needs at least 33 elements; keyMap is left untouched.
      for(int i=0;i<33;i++){
         held[i]=0;
      }
      keys.current=0;
   }

   /**
    * Created lazily on first use and kept in state; creation is not under any lock.
    */
   public static RecordChain getChain0(){
      if(state.chain0==null){
         state.chain0=new RecordChain(0);
      }
      return state.chain0;
   }

   /**
    * Lazily creates the root node, which most sound methods lock on, making it the shared lock for
    * player and slot state; its creation is not itself locked.
    */
   public static FreeVec getRoot(){
      if(state.root==null){
         state.root=new FreeVec(1);
      }
      return state.root;
   }

   private static String readProperty(String propName){
         String out=null;
         try{
            // midlet must be a MIDlet; a failure and a missing property both end up as NULL.
            out=((MIDlet)midlet).getAppProperty(propName);
         }
         catch(Exception e){
         }
         if(out==null){
               out="NULL";
         }
         return out;
   }

   public static void setRootLooping(boolean looping){
         // While set, play() starts no players, and setting it also stops the first channel
         // through stopAll().
         getRoot().looping=looping;
         if(looping){
               stopAll(getRoot());
         }
   }

   public static Listener getListener(){
      // state.keys must be a KeyBridge or the cast throws ClassCastException.
      return ((KeyBridge)state.keys).listener;
   }

   public static RecordChain getChain5(){
         if(state.chain5==null){
               state.chain5=new RecordChain(5);
         }
         return state.chain5;
   }

   public static RecordChain getChain4(){
         if(state.chain4==null){
               state.chain4=new RecordChain(4);
         }
         return state.chain4;
   }

   public static SoundHolder getSounds(){
      if(state.sounds==null){
         state.sounds=new SoundHolder();
      }
      return state.sounds;
   }

   public static final void releaseKey(int key){
            // Unlike pressKey(), a release is passed on without checking current.
            moveKey(keyToAction(key),true,keyState);
   }

    public static final void setMapping(int key,int action,KeyState state){
          // Clears held keys first so nothing stays pressed under the old mapping, then sends key
          // to action.
          resetKeys(state);
          state.keyMap[key]=(short)action;
    }

   public static void exit(){
          // Flags the keys as exiting, then shuts down whether or not the flag was already set.
          KeyState keys=state.keys;
          if(!keys.exiting){
                keys.exiting=true;
          }
          shutdown(midlet);
   }//exit

   /**
    * Gets how much of array is filled with usable data; helper
    */
   public static int lengthOf(short[] values){
      // Returns the index of the first zero; an array without one throws
      // ArrayIndexOutOfBoundsException.
      for(int i=0;true;i++){
         if(values[i]==0){
            return i;
         }
      }
   }//lengthOf

   /**
    * Copies the first length shorts of src into sink.
    */
   public static void copyShorts(short[] src,short[] sink,int length){
      System.arraycopy(src,0,sink,0,length);
   }//copyShorts

   /**
    * Copies len bytes of src starting at from into the start of dst.
    */
   public static void copyBytes(byte[] dst,byte[] src,int from,int len){
      System.arraycopy(src,from,dst,0,len);
   }//copyBytes

   public static final void openChained(int dataId,RecordChain typeVal){
            // dataId is passed as the vibration duration in milliseconds, with the chain's create
            // settings deciding whether vibration is on.
            vibrateIfEnabled(dataId,typeVal.create);
   }

   public static final FreeVec firstChild(FreeVec parent){
            return parent.children[0];
   }

   public static ShortString wrapShorts(short[] shorts){
          return new ShortString(shorts);
   }

   public static final void openDefault(RecordChain typeVal){
         // Zero duration, applied only when typeVal.create enables vibration; pushEvent() calls
         // this with chain 0 on the start event.
         vibrateIfEnabled(0,typeVal.create);
   }

   public static short[] getChars(ShortString str){
      return str.chars;
   }

   /**
    *  Height from a parameter array.
    */
   public static final int getHeight(int[] params){
      return params[1];
   }

   /**
    *  Width from a parameter array.
    */
   public static final int getWidth(int[] params){
      return params[0];
   }

   public static int[] getParams(){
      // instance must be assigned before this call.
      return instance.params;
   }

   public static int toHigh16(int value){
       // Puts a value in the upper 16 bits, the form drawRegion() expects for its transform.
       return value<<16;
   }

   public static KeyBridge getKeyBridge(){
      return (KeyBridge)state.keys;
   }

   public static long now(){
      return System.currentTimeMillis();
   }
}//GameUtils
