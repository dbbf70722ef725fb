/*
 * Drives the gift card screens end to end under Robolectric as a logged-in retailer, against the
 * test server that AppTest provides. Most tests start from the product list of category "21" and
 * reach the details screen through the intent that list actually fires, so extras arrive as they
 * do in the app. fillAndSubmit types values into the form in FORM order, and order builds on it to
 * pass the confirmation dialog and read the result message. Balances and stored orders are read
 * back from the server to check what a purchase changed, and one test calls the search service
 * directly.
 */
package com.lanbefen.portal_paymentbird.activities.giftcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.giftcard_fragment.ProductPurchasDescriptionFragment;
import com.lanbefen.portal_paymentbird.fragments.giftcard_fragment.ProductPurchasTremAndConditionFragment;
import com.lanbefen.portal_paymentbird.pojo.view_product.ViewProduct;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftCardTest extends AppTest {
    /**
     * Form fields in the order fillAndSubmit fills them: value i goes to FORM[i], so a shorter
     * value list leaves the later fields as they were.
     */
    private static final int[] FORM = {R.id.productPrise, R.id.productQuantity, R.id.senderFirstName, R.id.senderLastName,
            R.id.senderEmailid, R.id.senderNumber, R.id.receverFirstName, R.id.receverLastName, R.id.receverEmailId, R.id.receverNumber};

    @Before
    public void login() {
        // Every test runs as retailer1, the user whose server balance balance() reads.
        loginAs("retailer1", "pass123");
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // A holder exists only once the list has laid out that position, so this waits rather than
        // reading it at once.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lists the products of Fashion and taps the given row, as the user would. */
    private Product_Datails openDetails(int position) throws Exception {
        // Row 0 of category "21" is the product whose details, price range and terms the details
        // tests expect.
        ProductView products = Robolectric.buildActivity(ProductView.class,
                new Intent(context, ProductView.class).putExtra("ProductCategoryValue", "21")).setup().get();
        row(products.findViewById(R.id.my_recycler_view), position).performClick();
        // The click may start the details screen later, so this waits for the intent; peeking
        // leaves it in place for getNextStartedActivity to take.
        waitUntil(() -> shadowOf(products).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Product_Datails.class, shadowOf(products).getNextStartedActivity()).setup().get();
    }

    private void fillAndSubmit(Product_Datails screen, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) screen.findViewById(FORM[i])).setText(values[i]);
        }
        screen.findViewById(R.id.Btn_submitbutton).performClick();
        // Idling runs what the click posted, such as committing the confirmation dialog fragment,
        // before callers look for it.
        shadowOf(getMainLooper()).idle();
    }

    private String order(Product_Datails screen, String price, String quantity) throws Exception {
        // A message dialog left from an earlier check would otherwise still be the latest one when
        // dialogMessage reads the result.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        fillAndSubmit(screen, price, quantity, "Ravi", "Kumar", "ravi@mail.example", "9876500001",
                "Asha", "Rao", "asha@mail.example", "9876500009");
        // The confirmation reuses recharge dialog ids: txtMobileNumber shows the quantity and
        // txtOperatorName the receiver's first name.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog");
        assertEquals(quantity, text(confirm.getView(), R.id.txtMobileNumber));
        assertEquals("Asha", text(confirm.getView(), R.id.txtOperatorName));
        confirm.getView().findViewById(R.id.confirmRecharge).performClick();
        return dialogMessage();
    }

    private double balance() {
        // Reads the balance the server holds for retailer1's user record, not what any screen
        // shows.
        return server.balance(server.find("users", "UserName", "retailer1"));
    }

    @Test
    public void categoriesFillTheGridTheBannerTurnsAndATileOpensItsProducts() throws Exception {
        GiftCardList screen = Robolectric.setupActivity(GiftCardList.class);
        RecyclerView grid = screen.findViewById(R.id.my_recycler_view);
        assertEquals("Food", text(row(grid, 1), R.id.category_name));
        assertEquals(3, grid.getAdapter().getItemCount());
        ViewPager banner = screen.findViewById(R.id.giftCard_view_pager);
        assertEquals(6, banner.getAdapter().getCount());
        // Two seconds of looper time must move the banner exactly one page, from 0 to 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banner.getCurrentItem());
        row(grid, 1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductView.class.getName(), next.getComponent().getClassName());
        // Tile 1 passes category "22", the id after the "21" that openDetails uses.
        assertEquals("22", next.getStringExtra("ProductCategoryValue"));
    }

    @Test
    public void aCategoryListsOnlyItsProducts() throws Exception {
        ProductView screen = Robolectric.buildActivity(ProductView.class,
                new Intent(context, ProductView.class).putExtra("ProductCategoryValue", "21")).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        View second = row(list, 1);
        // Category "21" holds two products; the second row's texts carry the labels the adapter
        // adds, while the denominations show bare.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Name : Shoe Hub Gift Card", text(second, R.id.name));
        assertEquals("Price Type : SLAB", text(second, R.id.price_type));
        assertEquals("500,1000", text(second, R.id.custom_denominations));
        assertEquals("Min Price : 500", text(second, R.id.min_cust_price));
        assertEquals("Max Price : 1000", text(second, R.id.max_cust_price));
        ProductView movies = Robolectric.buildActivity(ProductView.class,
                new Intent(context, ProductView.class).putExtra("ProductCategoryValue", "23")).setup().get();
        assertEquals("Name : Movie Night Gift Card", text(row(movies.findViewById(R.id.my_recycler_view), 0), R.id.name));
    }

    @Test
    public void aProductOpensItsDescriptionAndTerms() throws Exception {
        Product_Datails screen = openDetails(0);
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling after moving to page 2 lets the pager commit its fragments; they are then found
        // by type, not by page index.
        shadowOf(getMainLooper()).idle();
        View description = null;
        View terms = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductPurchasDescriptionFragment) description = f.getView();
            if (f instanceof ProductPurchasTremAndConditionFragment) terms = f.getView();
        }
        assertEquals("Name : Style Store Gift Card", text(description, R.id.txtproductName));
        assertEquals("Min Price : 100", text(description, R.id.txtMinPrize));
        assertEquals("Max Price : 2000", text(description, R.id.txtMaxPrize));
        assertEquals("Shop clothes and shoes at any Style Store.", text(description, R.id.txtDescription));
        assertEquals("Terms And Condition's : ", text(terms, R.id.description));
        assertEquals("Valid for 12 months from the date of issue.", text(terms, R.id.txtDescription).trim());
    }

    @Test
    public void purchaseChecksThePriceAndEachFieldThenPlacesTheOrderAndDebitsPriceTimesQuantity() throws Exception {
        Product_Datails screen = openDetails(0);
        ((EditText) screen.findViewById(R.id.productPrise)).setText("2500");
        // Leaving the price for the quantity field checks the price at once: 2500 lies above the
        // 2000 maximum shown for this product.
        screen.findViewById(R.id.productQuantity).performClick();
        assertEquals("Please Enter Valid Price", dialogMessage());

        String[] values = {"500", "2", "Ravi", "Kumar", "ravi@mail.example", "9876500001", "Asha", "Rao", "asha@mail.example"};
        String[] errors = {"Enter Product Quantity", "Enter Sender First Name", "Enter Sender Last Name", "Enter in valid  Email",
                "Enter 10 digit Mobile Number", "Enter Recever First Name", "Enter Recever Last Name", "Enter in valid  Email",
                "Enter 10 digit Mobile Number"};
        // Round i fills only the first i + 1 fields, so FORM[i + 1] is the first empty one and
        // must carry errors[i]; e.g. i = 0 types only the price and the quantity reports "Enter
        // Product Quantity", while i = 4 and i = 8 leave a number empty and hit the 10 digit rule.
        for (int i = 0; i < errors.length; i++) {
            fillAndSubmit(screen, java.util.Arrays.copyOf(values, i + 1));
            assertEquals(errors[i], String.valueOf(((EditText) screen.findViewById(FORM[i + 1])).getError()));
        }
        // No round with a field error may open the confirmation dialog.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog"));
        // With every other field valid, a price above the maximum or an empty price still blocks
        // the order on the price field.
        for (String price : new String[]{"2500", ""}) {
            fillAndSubmit(screen, price, "2", "Ravi", "Kumar", "ravi@mail.example", "9876500001", "Asha", "Rao", "asha@mail.example", "9876500009");
            assertEquals("Please Enter Valid Price", String.valueOf(((EditText) screen.findViewById(R.id.productPrise)).getError()));
        }
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog"));

        // 300 lies inside the 100 to 2000 range; 2 at 300 makes the 600.00 named in the message,
        // and the balance check expects 4400 after that debit. Any order number is accepted.
        String message = order(screen, "300", "2");
        assertTrue(message, message.matches("Order \\d+ placed: 2 x Style Store Gift Card for Rs 600.00"));
        assertEquals(4400.0, balance(), 0.001);
        assertEquals("Asha", server.list("giftOrders").get(0).getAsJsonObject().get("Rfname").getAsString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting the result message closes the details screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderThatCannotReachTheServerSaysSo() throws Exception {
        Product_Datails screen = openDetails(0);
        fillAndSubmit(screen, "300", "1", "Ravi", "Kumar", "ravi@mail.example", "9876500001", "Asha", "Rao", "asha@mail.example", "9876500009");
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog");
        // The server goes down only after the dialog is open, so validation has passed and just
        // the order call fails.
        server.stop();
        confirm.getView().findViewById(R.id.confirmRecharge).performClick();
        waitUntil(() -> "Network is down! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSearchReturnsTheProductsWhoseNameHoldsTheText() throws Exception {
        ViewProduct[] found = new ViewProduct[1];
        // The reply goes into a one-slot array because the anonymous callback can only write
        // through an effectively final variable.
        new RestService().getProduct_search("pizza", new RestCallback<ViewProduct>() {
            @Override
            public void success(ViewProduct reply) {
                found[0] = reply;
            }

            // invalid and failure leave found[0] null, so only a successful reply ends the wait
            // below.
            @Override
            public void invalid() {
            }

            @Override
            public void failure(String message) {
            }
        });
        waitUntil(() -> found[0] != null);
        assertEquals(1, found[0].getData().size());
        // The query is lower case while the matching name starts with a capital, so the search
        // ignores case.
        assertEquals("Pizza Corner Gift Card", found[0].getData().get(0).getName());
    }
}
