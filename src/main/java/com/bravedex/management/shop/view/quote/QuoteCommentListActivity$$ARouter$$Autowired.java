/*
 * Generated route injector for QuoteCommentListActivity that reads three intent extras into its
 * fields. The two int ids fall back to whatever the fields already hold, and the quote is read as
 * a Serializable extra and cast to QuoteEntity.
 */
package com.bravedex.management.shop.view.quote;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.shop.entity.QuoteEntity;

// Fills the activity's route fields from its intent extras.
public class QuoteCommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuoteCommentListActivity substitute = (QuoteCommentListActivity)target;
    // A missing extra leaves the field at its current value, which is 0 by default.
    substitute.agreement = substitute.getIntent().getIntExtra("agreement", substitute.agreement);
    substitute.quotation = substitute.getIntent().getIntExtra("quotation", substitute.quotation);
    // No default applies here, so an absent "quote" extra makes the field null.
    substitute.mQuoteEntity = (QuoteEntity) substitute.getIntent().getSerializableExtra("quote");
  }
}
