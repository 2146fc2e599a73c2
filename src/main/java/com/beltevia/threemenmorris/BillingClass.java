/*
 * Wraps the Play Billing client. setup connects and, once the connection is OK and BERUBAH is set,
 * calculate queries product details for the in-app IDs and then the subscription IDs. It then
 * queries owned purchases of both types, in that order. Results go into static lists, so all
 * instances share them and the static lookups work without an instance. IDs have to be added
 * before setup for their details to be queried. Buy launches a purchase, and BillingListener marks
 * and acknowledges completed ones. requestSnackbar, requestDialog and the finish and setup
 * callbacks are empty, to be overridden.
 */
package com.beltevia.threemenmorris;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClass
{
    private BillingClient billingClient;
    private Activity mActivity=null;
    private List<String> inappid=new ArrayList<String>();
    private List<String> subappid=new ArrayList<String>();
    /**
     * skudetails and pembelian run in parallel: index l in both refers to the same product. Every
     * add to one list is matched by an add to the other.
     */
    private static List<SkuDetails> skudetails=new ArrayList<SkuDetails>();
    private static List<Boolean> pembelian=new ArrayList<Boolean>();
    /**
     * True after IDs are added or the lists are reset. It lets setup rerun the queries, and it is
     * cleared once the subscription purchase check ends.
     */
    private static boolean BERUBAH=true;
    
    public BillingClass(Activity mActivity)
    {
        this.mActivity=mActivity;
    }
    
    public void setup()
    {
        // Without an Activity no client is built, so later queries and Buy have no client to use.
        if(mActivity==null) return;
        
        billingClient = BillingClient.newBuilder(mActivity)
        .enablePendingPurchases()
        .setListener(new BillingListener())
        .build();
        
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    // calculate is started only when BERUBAH is set, but onSetupFinished is called
                    // either way.
                    if(BERUBAH) calculate();
                    onSetupFinished();
                    // The BillingClient is ready. You can query purchases here.
                }
                else
                {
                    requestSnackbar("Billing Response failed!: "+billingResult.getResponseCode());
                    onSetupFailed();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only reported, with no reconnect here.
                requestSnackbar("Checking billing service disconnection!");
            }
        });
    }
    
    public void calculate()
    {
        if(BERUBAH)
        {
            // Each SubCheck is an anonymous subclass whose nextTask starts the next step. The
            // chain is in-app details, then subscription details, then checkPurchased (in-app,
            // then subscriptions), then OnCheckPurchaseFinished.
            new SubCheck(inappid,BillingClient.SkuType.INAPP) // cek inapp
            {
                public void nextTask()
                {
                    new SubCheck(subappid,BillingClient.SkuType.SUBS) // cek subs
                    {
                        public void nextTask()
                        {
                            checkPurchased();
                        }
                    };
                }
            };
        }
    }
    
    public void resetAllCheck()
    {
        // New empty lists make every lookup return false or "" until details are queried again.
        skudetails=new ArrayList<SkuDetails>();
        pembelian=new ArrayList<Boolean>();
        BERUBAH=true;
    }
    
    public class SubCheck
    {
        public SubCheck(final List<String> inappSkuDetailsParamsList,String skutype)
        {
            // With no client, nextTask is never called, so the whole chain stops here.
            if(billingClient==null) return;
            SkuDetailsParams.Builder inappparams = SkuDetailsParams.newBuilder();
            inappparams.setSkusList(inappSkuDetailsParamsList).setType(skutype);
            billingClient.querySkuDetailsAsync(inappparams.build(),
            new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                List<SkuDetails> Lappaded) {
                    // Process the result.
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && Lappaded!=null)
                    {
                        for(SkuDetails appadded:Lappaded)
                        {
                            // A product ID already in skudetails is skipped, so repeated queries
                            // add no duplicates and keep the two lists aligned.
                            boolean nada=false;
                            for(int l=0;l<skudetails.size();l++)
                            {
                                if(skudetails.get(l).getSku().equals(appadded.getSku()))
                                {
                                    nada=true;
                                    break;
                                }
                            }
                            if(!nada)
                            {
                                skudetails.add(appadded);
                                BillingClass.pembelian.add(false);
                            }
                        }
                    }
                    // Runs whatever the response code, so a failed or empty detail query still
                    // moves on to the next step.
                    nextTask();
                }
            });
        }
        
        public void nextTask()
        {}
    }
    
    public void Buy(String nameapp)
    {
        
        // Only products whose details have been loaded can be bought. Any other ID leads to the
        // "Item not available!" message.
        int idx=-1;
        for(int l=0;l<skudetails.size();l++)
        {
            if(nameapp.equals(skudetails.get(l).getSku()))
            {
                idx=l;
                break;
            }
        }
        if(idx>=0)
        {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skudetails.get(idx))
            .build();
            billingClient.launchBillingFlow(mActivity, flowParams);
        }
        else
        {
            requestSnackbar("Item not available!");
        }
    }
    
    private class BillingListener implements PurchasesUpdatedListener
    {
        public void onPurchasesUpdated(BillingResult billingResult,List<Purchase> listpurchase)
        {
            // Only an OK result with a list passes each purchase on. Cancelled, already-owned and
            // any other code each show a message.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && listpurchase != null) {
                for (Purchase purchase : listpurchase) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                requestSnackbar("User canceled purchase");
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                requestSnackbar("Item Owned");
            }
            else {
                // Handle any other error codes.
                requestSnackbar("Purchase failed!");
            }
        }
    }
    
    private void checkPurchased()
    {
        checkPurchased(BillingClient.SkuType.INAPP);
    }
    
    /**
     * Marks each owned product whose ID is in skudetails. Flags are only ever set to true, so one
     * stays true until resetAllCheck.
     */
    private void checkPurchased(final String skutype)
    {
        billingClient.queryPurchasesAsync(skutype,
        new PurchasesResponseListener()
        {
            public void onQueryPurchasesResponse(BillingResult billingResult,List<Purchase> purchaseList)
            {
                // Check purchaseList and handle the results
                for(int l=0;l<purchaseList.size();l++)
                {
                    Purchase p=purchaseList.get(l);
                    for(int l2=0;l2<p.getSkus().size();l2++)
                    {
                        for(int l3=0;l3<skudetails.size();l3++)
                        {
                            if(p.getSkus().get(l2).equals(skudetails.get(l3).getSku()))
                            {
                                pembelian.set(l3,true);
                            }
                        }
                    }
                }
                // After the in-app pass it queries subscriptions. Only after that does it clear
                // BERUBAH and report that checking has finished.
                if(skutype.equals(BillingClient.SkuType.INAPP))
                    checkPurchased(BillingClient.SkuType.SUBS);
                else
                {
                    BERUBAH=false;
                    OnCheckPurchaseFinished();
                }
            }
        });
    }
    
    public void addInnAppId(String appid)
    {
        inappid.add(appid);
        // This only sets BERUBAH; the queries run again only on the next setup or calculate call.
        BERUBAH=true;
    }
    
    public void addSubAppId(String appid)
    {
        subappid.add(appid);
        BERUBAH=true;
    }
    
    public static boolean isPurchased(String appid)
    {
        for(int l=0;l<skudetails.size();l++)
        {
            if(skudetails.get(l).getSku().equals(appid))
            {
                // An ID that is not loaded gives false.
                return pembelian.get(l);
            }
        }
        return false;
    }
    
    public static String getTitle(String appid)
    {
        for(int l=0;l<skudetails.size();l++)
        {
            if(skudetails.get(l).getSku().equals(appid))
            {
                return skudetails.get(l).getTitle();
            }
        }
        // getTitle, getDescription and getPrice each return "" for an ID that is not loaded.
        return "";
    }
    
    public static String getDescription(String appid)
    {
        for(int l=0;l<skudetails.size();l++)
        {
            if(skudetails.get(l).getSku().equals(appid))
            {
                return skudetails.get(l).getDescription();
            }
        }
        return "";
    }
    
    public static String getPrice(String appid)
    {
        for(int l=0;l<skudetails.size();l++)
        {
            if(skudetails.get(l).getSku().equals(appid))
            {
                return skudetails.get(l).getPrice();
            }
        }
        return "";
    }
    
    public static String getPeriod(String appid)
    {
        for(int l=0;l<skudetails.size();l++)
        {
            if(skudetails.get(l).getSku().equals(appid))
            {
                // Pairs at even indexes are ISO 8601 period codes, and each is followed by its
                // label. Example: "P3M" matches at i=2, so keyword[5], "three months", is
                // returned.
                String[] keyword=new String[]{
                    "P1W","one week",
                    "P1M","one month",
                    "P3M","three months",
                    "P6M","six months",
                    "P1Y","one year",
                };
                int idx=-1;
                for(int i=0;i<keyword.length/2;i++)
                {
                    if(keyword[i*2+0].equals(skudetails.get(l).getSubscriptionPeriod()))
                    {
                        idx=i;
                        break;
                    }
                }
                // An unknown period falls through, and if no other entry matches the result is "".
                if(idx>=0) return keyword[idx*2+1];
            }
        }
        return "";
    }
    
    public void printSKU()
    {
        String s="";
        for(int l=0;l<skudetails.size();l++)
        {
            s+=skudetails.get(l).toString();
            // Every product and its flag are joined into one string for a single message.
            s+="pembelian:"+String.valueOf(pembelian.get(l));
        }
        requestSnackbar(s);
    }
    
    private void handlePurchase(Purchase pc)
    {
        // Only a purchase in state 1 is marked and acknowledged; purchases in any other state are
        // left as they are.
        if(pc.getPurchaseState()==1)
        {
            for(int l=0;l<pc.getSkus().size();l++)
            {
                for(int l2=0;l2<skudetails.size();l2++)
                {
                    if(pc.getSkus().get(l).equals(skudetails.get(l2).getSku()))
                    {
                        pembelian.set(l2,true);
                        // IDs in skudetails are unique, so the first match is enough.
                        break;
                    }
                }
                
            }
            // Only unacknowledged purchases are sent for acknowledgement, so repeat updates for
            // the same purchase do not request it again.
            if (!pc.isAcknowledged() ) { // non consumable
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(pc.getPurchaseToken())
                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListener() {
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // The dialog is shown whatever result code the acknowledgement returns.
                        requestDialog("Thank you for purchased Computational Lab app. You need restart this app to hide all ads.");
                    }
                });
            }
        }
    }
    
    public void requestSnackbar(String s){};
    public void requestDialog(String s){};
    public void OnCheckPurchaseFinished(){};
    public void onSetupFinished(){};
    public void onSetupFailed(){};
}
