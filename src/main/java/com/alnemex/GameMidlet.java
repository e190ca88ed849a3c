/*
 * An Android activity that wires together the game's resource, display and runtime objects, shows
 * the display with an ad banner laid over it, and routes input and lifecycle events to them.
 * onCreate calls init, which builds GameResource, GameDisplay and GameRuntime, links them through
 * fields on res, starts the runtime and enters the logo state. Touches go to res.concept.Input,
 * and a trackball press during play can open the pause state. showRule, showTC and showTryend
 * replace the game view with XML layouts, and their buttons return through backMain or notifybuy,
 * both of which put display back as the content view.
 */
package com.alnemex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralleto.android.hkmj.MJConfig;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.youmi.android.AdListener;
import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class GameMidlet extends Activity implements GameConfig ,AdListener {
	private static final boolean DEBUG = true;
	Button btn;
	Button btn2;
	static{
       // 应用一启动，就执行初始化，传入应用的 publisherID 和 appSecretID
        AdManager.init("YOUR_PUBLISHER_ID", "YOUR_APP_SECRET", 30, false);
     }
	AdView adView;
	public static GameMidlet instance;
	public static final String SAVE_STORE= "MgieRs_pwmj";
	public static boolean isPaused = false;
	
	public GameDisplay display;//游戏的显示类
	public GameRuntime concept;//游戏的运行逻辑的类
	public GameResource res;//游戏的 资源类
	public static final int PLAYER_COUNT_INIT_MAX = 6;	//一般入场最初有六人，觉得太多可以随时减

	String[] pkmmMsg = null;
	String recordStoreName = "pkmm";
	int recordStoreId = 1;
	String configFileName = "pkmmConfig.dat";
	
	// Called when the activity is first created.  程序入口
	 @Override
     public void onCreate(Bundle instancestate) {
         super.onCreate(instancestate);
		// The window flags and requestWindowFeature are applied before setContentView, because
		// Android rejects feature requests made after the content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// init must run before setContentView, since it creates display.
		init();
		setContentView(display);
        adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
        // A top padding of 460 pixels pushes the banner down inside the full-width view that
        // addContentView lays over display.
        adView.setPadding(0, 460, 0, 0);
        //设置广告条的事件监听器
        adView.setAdListener(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(adView, layoutParams);

     }
	
	private void init()
	{		
		// res is built first, and every later step links through it; res.display is assigned
		// before GameRuntime receives res and again after.
		res = new GameResource(this);
		display = new GameDisplay(this);
		
		res.display = display;
		concept = new GameRuntime(res);
		res.display = display;
		res.concept = concept;
		res.midlet = this;
		display.res = res;
		isfirststart = false;
		// The runtime is started before res.initAll, and the touch listener is attached
		// afterwards; initTouchListener reads res.display, so it depends on the links set above.
		this.concept.start();
		res.initAll();
		
		//设置触屏监听器
		initTouchListener();
		display.initState(STATE_FLOW_LOGO);
		// isPaused is static, so it keeps its value across activity instances in one process; when
		// it is set, the display is shown again and the flag is cleared.
		if (isPaused)
		{
			setContentView(display);
			isPaused = false;
		}
	}
	
	private void initTouchListener()
	{
		// Each touch event is passed whole to res.concept.Input and reported as consumed by
		// returning true, so the view does no touch handling of its own.
		res.display.setOnTouchListener(new View.OnTouchListener() {  
			
				@Override
		        public boolean onTouch(View v, final MotionEvent event)
		        {   
					res.concept.Input(event);
					return true;
		         }
			
		});	
	}
	
	 // 实现 AdListener 的回调方法
	@Override   
	public void onReceiveAd() {
		Log.e("HelloYoumi", "onReceiveAd");	

	}
	@Override
	public void onConnectFailed() {
		Log.e("HelloYoumi", "onConnectFailed");	
	
		}


	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Only a press, not motion or release, made while res.gameState is STATE_GAME is
		// considered; returning false leaves the event unconsumed here.
		if (event.getAction() == MotionEvent.ACTION_DOWN && res.gameState == STATE_GAME) 
		{
		    // game results 1, 2 and 4 do not open the pause screen
		    if (res.mjGame.gameResult != MJConfig.GAME_RESULT_WIN
		    		&& res.mjGame.gameResult != MJConfig.GAME_RESULT_GET_CARD_WIN
		    		&& res.mjGame.gameResult != MJConfig.GAME_RESULT_FAKE_WIN
		    	){
		    	res.display.initErrorState(STATE_FLOW_GAME_PAUSE);
		    }
		}
		return false;
	}
	
	// The game stops ticking while the activity is in the background.
	@Override
	protected void onPause() {
		super.onPause();
		display.canvasPaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		display.canvasResumed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Music_Open is stopped and released only when it is present; both branches leave it null,
		// and res itself is dropped afterwards.
		if(res.Music_Open!=null)
		{
		res.Music_Open.stop();
		res.Music_Open.release();
		res.Music_Open = null;
		}
		else
		{
			res.Music_Open = null;
		}
		res = null;
		
		}



		
		public static boolean isfirststart = true;
		public static int playerCount = PLAYER_COUNT_INIT_MAX;	//一般入场最初有六人，觉得太多可以随时减
		/**
		 * Sixteen values from 10 to 25, so entry i holds i + 10: entry 0 is 10 and entry 15 is 25.
		 */
		public final static int []pas_Magic_Key_map = 
			{
			10,11,12,13,14,
			15,16,17,18,19,
			20,21,22,23,24,
			25
			};
	 
		 public void showRule()
		{
			setContentView(R.layout.main3);
			btn = null;
			btn2 = null;
			// btn2 is bound to the Exit button of layout main3, which returns to the main menu.
			btn2 = (Button) findViewById(R.id.Exit);
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backMain();
				}
			});
				
		}
		 
		 
		 public void showTC()
		{
			setContentView(R.layout.main);
			btn = null;
			btn = (Button) findViewById(R.id.Try);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backMain();
				}
			});
			
			btn2 = null;
			btn2 = (Button) findViewById(R.id.Buy);
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					 // The http object is created with res, and the loop spins until its isOK flag
					 // turns true; its isTry flag is then passed to notifybuy.
					 http ht = new http(res);
					 while(!ht.isOK){}
					 notifybuy(ht.isTry);
				}
			});
	       
		}
		
		public void notifybuy(boolean isTry)
		{
			// Only a true result clears res.isTry, and it is saved at once; false leaves it
			// unchanged.
			if(isTry) {
				res.isTry = false;
				res.saveGame();
			}
			// Whatever the result, the game view comes back and the state moves to STATE_TRYBUY.
			setContentView(display);
			res.display.initState(GameConfig.STATE_TRYBUY);
			
		}
		public void showTryend()
		{
			// The same purchase flow as the Buy button in showTC, but on layout maintwo, with Exit
			// leading to the main menu.
			setContentView(R.layout.maintwo);
			btn =  null;
			btn = (Button) findViewById(R.id.Buy2);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					 http ht = new http(res);
					 while(!ht.isOK){}
					 notifybuy(ht.isTry);
				}
			});
			
			btn2 = null;
			btn2 = (Button) findViewById(R.id.Exit);
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					backMain();
				}
			});
		}
		public void backMain()
		{
			// The state is set to the main menu before display becomes the content view again.
			res.display.initState(STATE_FLOW_MAIN_MENU);			
				setContentView(display);
		}
		
		public static void resetPlayerCount()
		{
			playerCount =  PLAYER_COUNT_INIT_MAX;
		}
		public void showMainMenu()
		{
			res.display.initState(STATE_FLOW_MAIN_MENU);
		}
		 /** 通过android.content.res.AssetManager读取的assets的内容.
		  * @param fileName 需要获取的assets下文件的名称.
		  * @return 文件内容 */         
		public byte[] readFile(String fileName) throws IOException {                 
			byte[] buffer = null;                 
			InputStream is = getAssets().open(fileName);                 
			// The buffer is sized from available(), and readFully then fills all of it or throws
			// EOFException if the stream ends first.
			int length = is.available();                 
			buffer = new byte[length];                 
			new DataInputStream(is).readFully(buffer);
			is.close();     
			return buffer;         
			}

}
