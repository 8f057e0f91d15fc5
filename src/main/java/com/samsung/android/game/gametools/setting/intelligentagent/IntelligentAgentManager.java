package com.samsung.android.game.gametools.setting.intelligentagent;

import android.content.Context;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.sdk.bixby.BixbyApi;
import com.samsung.android.sdk.bixby.data.NlgRequestInfo;
import com.samsung.android.sdk.bixby.data.ParamFilling;
import com.samsung.android.sdk.bixby.data.ScreenStateInfo;
import com.samsung.android.sdk.bixby.data.State;

import java.util.HashMap;

/***
 * This is an class to maintain the message to Intelligent Agent application.<br>
 * {@link IntelligentAgentManager} class is used to keep alive with Intelligent Agent application during user utterance.
 * 
 */
public class IntelligentAgentManager {
    public static final String TAG = "IAM";

    private static IntelligentAgentManager mInstance = null;
    private BixbyApi mBixbyApi = null;
    private State mCurrentState = null;
    private HashMap<String, IIntelligentAgentOnStateListener> mStateOnListenerMap = null;
    private boolean mOperating = false;
    /**
     * Starts true because no interim listener is registered until enableStateListener runs.
     */
    private boolean mListenerCleared = true;
    private boolean mIsBixbySupported = false;
    private String mCurrentScreen = null;
    private Context mAppContext = null;

    /**
     * When Bixby is unsupported mBixbyApi stays null, and every method that uses it does nothing.
     */
    private IntelligentAgentManager(Context context, String serviceId) {
        mIsBixbySupported = BixbyApi.isBixbySupported();
        mStateOnListenerMap = new HashMap<String, IIntelligentAgentOnStateListener>();

        if(mIsBixbySupported) {
            mBixbyApi = BixbyApi.createInstance(context, serviceId);
        }
        else {
            TLog.u(TAG, "Bixby not support");
        }

        mAppContext = context;
    }


	/***
     * This is an method that gets {@link IntelligentAgentManager} instance, creating it if needed.
     * 
     * @param context
     *            Context variable. It should be application context.
     * @param serviceId
     *            String variable passed to {@link BixbyApi#createInstance}.
     * @return object of {@link IntelligentAgentManager} class
     */
    public static synchronized IntelligentAgentManager createInstance(Context context, String serviceId) {
        // Only the first call's context and serviceId are used. Later calls get the same instance
        // and their arguments are ignored. The context is held in a static for the life of the
        // process.
        if (mInstance == null) {
            mInstance = new IntelligentAgentManager(context, serviceId);
        }

        return mInstance;
    }

    /***
     * This is an method that gets {@link IntelligentAgentManager} instance.
     * 
     * @return object of {@link IntelligentAgentManager} class, or null if it was not created yet
     */
    public static synchronized IntelligentAgentManager getInstance() {
        // Returns null until createInstance has run once.
        if (mInstance == null) {
            TLog.d("IAM Instance doesn't create");
        }

        return mInstance;
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    /***
     * This is an method that sends a response for the current state to Intelligent Agent application.<br>
     * 
     * @param result
     *            The result of handling the current state.
     * @param isClear
     *            Whether the interim state listener should be cleared.
     */
    public void sendResponse(BixbyApi.ResponseResults result, boolean isClear) {
        try {
            TLog.d("Response " + mCurrentState.getStateId() + " " + result.toString());
            // Nothing is sent unless a state has been received and its session has not yet ended.
            if (mBixbyApi == null || !mOperating)
                return;
            
            // The session ends on the last state or on a failure before the response goes out, so
            // later responses for it are dropped.
            if (mCurrentState.isLastState() || result == BixbyApi.ResponseResults.STATE_FAILURE) {
                mOperating = false;
            }
            
            // mListenerCleared is set here and in onRuleCanceled, and reset by
            // enableStateListener.
            if (isClear) {
                TLog.d(TAG, "clearInterimStateListener");
                mBixbyApi.clearInterimStateListener();
                mListenerCleared = true;
          }
            mBixbyApi.sendResponse(result);
        } catch (NullPointerException e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * This is an method to request NLG and send response for the request state.<br>
     *
     * @param result
     *            The result of handling the current state.
     * @param isClear
     *            Whether the interim state listener should be cleared.
     * @param NlgType
     *            0-4 for DalroVel, 5-9 for GameLauncher. Other values send the response without NLG.
     */
    public void sendResponse(BixbyApi.ResponseResults result, boolean isClear, int NlgType) {
        try {
            if(mBixbyApi == null) {
                return;
            }

            String apkNameForNlg = null;
            // Types 0 and 5 request NLG with no screen parameter. Values outside 0 to 9, such as
            // -1 or 10, send only the plain response.
            if (NlgType >= 0 && NlgType < 5) {
                apkNameForNlg = "DalroVel";
            } else if (NlgType >= 5 && NlgType < 10) {
                apkNameForNlg = "GameLauncher";
            } else {
                TLog.e(TAG, "There is no NLG type");
                sendResponse(result, isClear);
                return;
            }

            NlgRequestInfo nlgRequestInfo = new NlgRequestInfo(apkNameForNlg);
            TLog.d(TAG, NlgType + " " + apkNameForNlg);

            switch (NlgType) {
            case 1:
                nlgRequestInfo.addScreenParam("DalroVel", "AlreadyOn", "yes");
                break;
            case 2:
                nlgRequestInfo.addScreenParam("DalroVel", "AlreadyOn", "no");
                break;
            case 3:
                nlgRequestInfo.addScreenParam("DalroVel", "AlreadyOFF", "yes");
                break;
            case 4:
                nlgRequestInfo.addScreenParam("DalroVel", "AlreadyOFF", "no");
                break;
            case 6:
                nlgRequestInfo.addScreenParam("GameLauncher", "AlreadyOn", "yes");
                break;
            case 7:
                nlgRequestInfo.addScreenParam("GameLauncher", "AlreadyOn", "no");
                break;
            case 8:
                nlgRequestInfo.addScreenParam("GameLauncher", "AlreadyOFF", "yes");
                break;
            case 9:
                nlgRequestInfo.addScreenParam("GameLauncher", "AlreadyOFF", "no");
                break;
            default:
                break;
            }

            // The NLG request always goes out before the response.
            mBixbyApi.requestNlg(nlgRequestInfo, BixbyApi.NlgParamMode.NONE);
            sendResponse(result, isClear);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

    }

    /**
     * This is an method to send log for entering a screen state.<br>
     * 
     * @param state
     *            State id of the entered screen
     */
    public void logEnterState(String state) {
        try {
            if (mBixbyApi != null) {
                TLog.d(TAG, "DalroVel Bixby Enter : " + state);
                mBixbyApi.logEnterState(state);
                // onScreenStatesRequested reports this screen until logExitState sets it back to
                // null.
                mCurrentScreen = state;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * This is an method to send log for exiting a screen state.<br>
     * 
     * @param state
     *            State id of the exited screen
     */
    public void logExitState(String state) {
        try {
            if (mBixbyApi != null) {
                TLog.d(TAG, "DalroVel Bixby Exit : " + state);
                mBixbyApi.logExitState(state);
                mCurrentScreen = null;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /***
     * This is an method that registers a listener for a particular state of Intelligent Agent.<br>
     * 
     * @param stateId
     *            id of the state to listen for.
     * @param onStateListener
     *            listener invoked when the state is received.
     */
    public void setOnStateListener(String stateId, IIntelligentAgentOnStateListener onStateListener) {
        // One listener per state id. Registering the same id again replaces the earlier listener.
        mStateOnListenerMap.put(stateId, onStateListener);
    }

    /***
     * This is an method to set listener of communication channel to Intelligent Agent.<br>
     */
    public void enableStateListener() {
        try {
            if (mBixbyApi != null) {
                mBixbyApi.setInterimStateListener(mInterimStateListner);
                mListenerCleared = false;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /***
     * This is an method to get state in {@link IntelligentAgentManager} instance.
     * 
     * @return value which represents whether the listener is cleared (false/true)
     */
    public final boolean isListenerCleared() {
        return mListenerCleared;
    }
	
    public boolean isBixbySupported() {
        return mIsBixbySupported;
    }

    public boolean containOnStateListener(String stateId) {
        return mStateOnListenerMap.containsKey(stateId);
    }

    public final boolean operating() {
        return mOperating;
    }

    public void clearStateListener() {
        if (mBixbyApi != null) {
            mBixbyApi.clearInterimStateListener();
        }
    }

    private BixbyApi.InterimStateListener mInterimStateListner = new BixbyApi.InterimStateListener() {
        @Override
        public ScreenStateInfo onScreenStatesRequested() {
            // With no screen logged, the agent is told no screen state applies.
            if (mCurrentScreen == null) {
                return ScreenStateInfo.STATE_NOT_APPLICABLE;
            } else {
                TLog.d(TAG, "onScreenStatesRequested " + mCurrentScreen);
                ScreenStateInfo info = new ScreenStateInfo(mCurrentScreen);
                
                return info;
            }
        }
        @Override
        public boolean onParamFillingReceived(ParamFilling paramFilling) {
            // Parameter filling is always accepted.
            return true;
        }

        @Override
        public void onStateReceived(State state) {
            try {
                TLog.d(TAG, "Received state = " + state.getStateId());
                // Set before dispatch so the listener can answer through sendResponse, which needs
                // mOperating. A state with no registered listener still marks the session as
                // operating.
                mOperating = true;
                mCurrentState = state;

                String stateId = state.getStateId();
                if (mStateOnListenerMap.containsKey(stateId)) {
                    IIntelligentAgentOnStateListener onStateListener = null;
                    
                    onStateListener = mStateOnListenerMap.get(stateId);
                    onStateListener.onStateReceived(state);
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }

        @Override
        public void onRuleCanceled(String ruleId) {
            try {
                TLog.e("Rule Canceled " + ruleId);
                // A canceled rule ends the session and removes the interim listener.
                mOperating = false;
                if (mBixbyApi != null) {
                    mBixbyApi.clearInterimStateListener();
                    mListenerCleared = true;
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };
}
