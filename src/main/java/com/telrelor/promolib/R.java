package com.telrelor.promolib;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int disappear=0x7f040002;
        public static final int grow_from_bottom=0x7f04000b;
        public static final int grow_from_bottomleft_to_topright=0x7f04000c;
        public static final int grow_from_bottomright_to_topleft=0x7f04000d;
        public static final int grow_from_top=0x7f04000e;
        public static final int grow_from_topleft_to_bottomright=0x7f04000f;
        public static final int grow_from_topright_to_bottomleft=0x7f040010;
        public static final int intoleft=0x7f040012;
        public static final int intoright=0x7f040013;
        public static final int outtoleft=0x7f040019;
        public static final int outtoright=0x7f04001a;
        public static final int pump_bottom=0x7f04001b;
        public static final int pump_top=0x7f04001c;
        public static final int shake=0x7f040021;
        public static final int shrink_from_bottom=0x7f040022;
        public static final int shrink_from_bottomleft_to_topright=0x7f040023;
        public static final int shrink_from_bottomright_to_topleft=0x7f040024;
        public static final int shrink_from_top=0x7f040025;
        public static final int shrink_from_topleft_to_bottomright=0x7f040026;
        public static final int shrink_from_topright_to_bottomleft=0x7f040027;
    }
    public static final class color {
        public static final int BackgroundColor=0x7f070013;
        public static final int about_background=0x7f070011;
        public static final int about_text=0x7f070010;
        public static final int actions_background=0x7f07000f;
        public static final int number_text=0x7f070012;
        public static final int ratings_background=0x7f070001;
        public static final int ratings_text=0x7f070002;
        public static final int textColorIconOverlay=0x7f07000d;
        public static final int textColorIconOverlayShadow=0x7f07000e;
    }
    public static final class drawable {
        public static final int abc_promo=0x7f020000;
        public static final int abc_splash=0x7f020001;
        public static final int abcgame_promo=0x7f020002;
        public static final int abcgame_splash=0x7f020003;
        public static final int animals_memory_game_splash=0x7f020015;
        public static final int animalsflashcards_promo=0x7f020016;
        public static final int animalsmemory_promo=0x7f020017;
        public static final int animalsslidingpuzzle_promo=0x7f020018;
        public static final int christmasgame_promo=0x7f020047;
        public static final int coloringbook_promo=0x7f02004e;
        public static final int coloringbook_splash=0x7f02004f;
        public static final int connectdots_promo=0x7f020051;
        public static final int essentials_promo=0x7f020087;
        public static final int essentials_splash=0x7f020088;
        /**	rating dialog */
        public static final int ffk_logo=0x7f020089;
        public static final int ffk_rate_bg=0x7f02008a;
        public static final int ffk_rate_maybe_later=0x7f02008b;
        public static final int ffk_rate_maybe_later_button=0x7f02008c;
        public static final int ffk_rate_maybe_later_pressed=0x7f02008d;
        public static final int ffk_rate_not_now=0x7f02008e;
        public static final int ffk_rate_not_now_button=0x7f02008f;
        public static final int ffk_rate_not_now_pressed=0x7f020090;
        public static final int ffk_rate_now_button=0x7f020091;
        public static final int ffk_rate_rate_now=0x7f020092;
        public static final int ffk_rate_rate_now_pressed=0x7f020093;
        public static final int get_full_version=0x7f0200ad;
        public static final int get_full_version_button=0x7f0200ae;
        public static final int get_full_version_pressed=0x7f0200af;
        /**	full promo dialog */
        public static final int get_it_free_button_animation=0x7f0200b1;
        public static final int get_it_free_button_normal=0x7f0200b2;
        public static final int get_it_free_button_pressed=0x7f0200b3;
        public static final int halloweenmem_promo=0x7f0200b7;
        public static final int halloweenpuzzle_promo=0x7f0200b8;
        public static final int honeybee_animals_coloring_promo=0x7f0200bc;
        public static final int honeybee_animals_dots_promo=0x7f0200bd;
        public static final int honeybee_kids_coloring_promo=0x7f0200be;
        public static final int honeybee_kids_dots_promo=0x7f0200bf;
        public static final int honeybee_kids_puzzle_game_promo=0x7f0200c0;
        public static final int honeybee_kids_shape_puzzle_promo=0x7f0200c1;
        public static final int honeybee_learning_letters_promo=0x7f0200c2;
        public static final int honeybee_learning_math_promo=0x7f0200c3;
        public static final int honeybee_learning_numbers_promo=0x7f0200c4;
        public static final int honeybee_memory_game_promo=0x7f0200c6;
        public static final int honeybee_painting_promo=0x7f0200c7;
        public static final int ic_action_search=0x7f0200c8;
        public static final int ic_launcher=0x7f0200c9;
        public static final int kids_memory_game_plus_splash=0x7f0200d5;
        public static final int kidsbasicscolors_promo=0x7f0200d6;
        public static final int kidsbasicsopposite_promo=0x7f0200d7;
        public static final int kidsbasicspatterns_promo=0x7f0200d8;
        public static final int kidsbasicsshapes_promo=0x7f0200d9;
        public static final int kidspuzzlegame_promo=0x7f0200da;
        public static final int learningnumbers_splash=0x7f0200e2;
        /**	Cross Promotion */
        public static final int learninnumbers_promo=0x7f0200e3;
        public static final int math_promo=0x7f020107;
        public static final int math_splash=0x7f020108;
        public static final int menu_bg2=0x7f02010f;
        public static final int not_now=0x7f020164;
        public static final int not_now_button=0x7f020166;
        public static final int not_now_button_animation=0x7f020168;
        public static final int not_now_button_normal=0x7f020169;
        public static final int not_now_button_pressed=0x7f02016a;
        public static final int not_now_pressed=0x7f02016b;
        public static final int numbersmem_promo=0x7f020172;
        /**	cross promotion my other apps button */
        public static final int our_other_apps=0x7f020174;
        public static final int our_other_apps_button=0x7f020175;
        public static final int our_other_apps_button2=0x7f020176;
        public static final int our_other_apps_button_animation=0x7f020177;
        public static final int our_other_apps_button_pressed2=0x7f02017a;
        public static final int our_other_apps_pressed=0x7f02017c;
        public static final int phonics_promo=0x7f020188;
        public static final int phonics_splash=0x7f020189;
        public static final int plus_promo=0x7f02018d;
        public static final int preschool_memory_game_splash=0x7f02018f;
        public static final int preschool_splash=0x7f020190;
        public static final int preschoollearning_promo=0x7f020191;
        public static final int preschoolmemgame_promo=0x7f020192;
        public static final int preschoolpractice_promo=0x7f020193;
        public static final int preschoolquiz_promo=0x7f020194;
        public static final int promo_rate_button=0x7f020196;
        public static final int promo_rate_now_button=0x7f020197;
        public static final int promo_rate_now_button_pressed=0x7f020198;
        public static final int puzzlegame_promo=0x7f02019a;
        public static final int slidingpuzzle_promo=0x7f020255;
        public static final int star_five=0x7f02025a;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f0c000e;
        public static final int buy_full_version_button=0x7f0c0011;
        public static final int galleryPromo=0x7f0c0010;
        public static final int getItFreeButton=0x7f0c0018;
        public static final int notNow=0x7f0c001a;
        public static final int not_now_button=0x7f0c0014;
        public static final int otherApps=0x7f0c0019;
        public static final int our_other_apps_button=0x7f0c0012;
        public static final int promoBg=0x7f0c0016;
        public static final int rate_button=0x7f0c0013;
        public static final int rate_dont_show=0x7f0c0036;
        public static final int rate_later=0x7f0c0033;
        public static final int rate_maybe_later_button=0x7f0c0034;
        public static final int rate_not_now_button=0x7f0c0037;
        public static final int rate_not_now_layout=0x7f0c0035;
        public static final int rate_now=0x7f0c0031;
        public static final int rate_now_button=0x7f0c0032;
        /** Rate */
        public static final int rate_text=0x7f0c0030;
        public static final int root=0x7f0c0015;
        public static final int txtPromo=0x7f0c000f;
        public static final int view1=0x7f0c0017;
        public static final int view2=0x7f0c001b;
    }
    public static final class layout {
        public static final int activity_crosspromotion=0x7f030002;
        public static final int activity_fullpromo=0x7f030003;
        public static final int activity_rate=0x7f030009;
    }
    public static final class raw {
        public static final int correct=0x7f060073;
    }
    public static final class string {
        public static final int abc_promo=0x7f090032;
        public static final int abc_promo_link=0x7f090057;
        public static final int abcgame_promo=0x7f090037;
        public static final int abcgame_promo_link=0x7f09005c;
        public static final int animalsflashcards_promo=0x7f09003f;
        public static final int animalsflashcards_promo_link=0x7f09006f;
        public static final int animalsmemory_promo=0x7f09003e;
        public static final int animalsmemory_promo_link=0x7f090067;
        public static final int animalsslidingpuzzle_promo=0x7f090044;
        public static final int animalsslidingpuzzle_promo_link=0x7f09006c;
        public static final int app_name=0x7f090000;
        public static final int appId=0x7f090031;
        public static final int christmasgame_promo=0x7f090047;
        public static final int christmasgame_promo_link=0x7f09006e;
        public static final int coloringbook_promo=0x7f090049;
        public static final int coloringbook_promo_link=0x7f090064;
        public static final int connectdots_promo=0x7f09004a;
        public static final int connectdots_promo_link=0x7f090066;
        public static final int essentials_promo=0x7f090041;
        public static final int essentials_promo_link=0x7f09005d;
        public static final int halloweenmem_promo=0x7f090045;
        public static final int halloweenmem_promo_link=0x7f090070;
        public static final int halloweenpuzzle_promo=0x7f090046;
        public static final int halloweenpuzzle_promo_link=0x7f090071;
        public static final int honeybee_animals_coloring_promo=0x7f090056;
        public static final int honeybee_animals_coloring_promo_link=0x7f09007c;
        public static final int honeybee_animals_dots_promo=0x7f090051;
        public static final int honeybee_animals_dots_promo_link=0x7f090077;
        public static final int honeybee_kids_coloring_promo=0x7f090050;
        public static final int honeybee_kids_coloring_promo_link=0x7f090076;
        public static final int honeybee_kids_dots_promo=0x7f090053;
        public static final int honeybee_kids_dots_promo_link=0x7f090079;
        public static final int honeybee_kids_puzzle_game_promo=0x7f090052;
        public static final int honeybee_kids_puzzle_game_promo_link=0x7f090078;
        public static final int honeybee_kids_shape_puzzle_promo=0x7f090054;
        public static final int honeybee_kids_shape_puzzle_promo_link=0x7f09007a;
        public static final int honeybee_learning_letters_promo=0x7f09004e;
        public static final int honeybee_learning_letters_promo_link=0x7f090074;
        public static final int honeybee_learning_math_promo=0x7f09004d;
        public static final int honeybee_learning_math_promo_link=0x7f090073;
        public static final int honeybee_learning_numbers_promo=0x7f09004c;
        public static final int honeybee_learning_numbers_promo_link=0x7f090072;
        public static final int honeybee_memory_game_promo=0x7f090055;
        public static final int honeybee_memory_game_promo_link=0x7f09007b;
        public static final int honeybee_painting_promo=0x7f09004f;
        public static final int honeybee_painting_promo_link=0x7f090075;
        public static final int kidsbasicscolors_promo=0x7f090038;
        public static final int kidsbasicscolors_promo_link=0x7f090060;
        public static final int kidsbasicsopposite_promo=0x7f09003a;
        public static final int kidsbasicsopposite_promo_link=0x7f090062;
        public static final int kidsbasicspatterns_promo=0x7f09003b;
        public static final int kidsbasicspatterns_promo_link=0x7f090063;
        public static final int kidsbasicsshapes_promo=0x7f090039;
        public static final int kidsbasicsshapes_promo_link=0x7f090061;
        public static final int kidspuzzlegame_promo=0x7f09004b;
        public static final int kidspuzzlegame_promo_link=0x7f09006d;
        public static final int learninnumbers_promo=0x7f090048;
        public static final int learninnumbers_promo_link=0x7f09005e;
        public static final int math_promo=0x7f090033;
        public static final int math_promo_link=0x7f09005f;
        public static final int numbersmem_promo=0x7f090042;
        public static final int numbersmem_promo_link=0x7f09006b;
        public static final int phonics_promo=0x7f09002e;
        public static final int phonics_promo_link=0x7f090058;
        public static final int plus_promo=0x7f09003d;
        public static final int plus_promo_link=0x7f090065;
        public static final int preschoollearning_promo=0x7f090034;
        public static final int preschoollearning_promo_link=0x7f090059;
        public static final int preschoolmemgame_promo=0x7f09003c;
        public static final int preschoolmemgame_promo_link=0x7f090069;
        public static final int preschoolpractice_promo=0x7f090035;
        public static final int preschoolpractice_promo_link=0x7f09005a;
        public static final int preschoolquiz_promo=0x7f090036;
        public static final int preschoolquiz_promo_link=0x7f09005b;
        public static final int puzzlegame_promo=0x7f090040;
        public static final int puzzlegame_promo_link=0x7f09006a;
        public static final int rate_dont_show=0x7f090015;
        public static final int rate_later=0x7f090014;
        public static final int rate_now=0x7f090013;
        public static final int rate_text=0x7f090012;
        public static final int slidingpuzzle_promo=0x7f090043;
        public static final int slidingpuzzle_promo_link=0x7f090068;
        public static final int unavailable_in_lite=0x7f09001e;
        public static final int version_name=0x7f090030;
    }
    public static final class style {
        public static final int AboutHeader=0x7f0a000b;
        public static final int Animations=0x7f0a000d;
        public static final int Animations_PopDownMenu=0x7f0a000e;
        public static final int Animations_PopDownMenu_Center=0x7f0a000f;
        public static final int Animations_PopDownMenu_Left=0x7f0a0010;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0012;
        public static final int Animations_PopDownMenu_Right=0x7f0a0011;
        public static final int Animations_PopUpMenu=0x7f0a0013;
        public static final int Animations_PopUpMenu_Center=0x7f0a0014;
        public static final int Animations_PopUpMenu_Left=0x7f0a0015;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a0017;
        public static final int Animations_PopUpMenu_Right=0x7f0a0016;
        public static final int AppTheme=0x7f0a0000;
        public static final int ButtonCenter=0x7f0a001c;
        public static final int ButtonLeft=0x7f0a001b;
        public static final int ButtonRight=0x7f0a001d;
        public static final int ButtonStyle=0x7f0a001a;
        public static final int DefaultButton=0x7f0a000a;
        public static final int DefaultDialogLayout=0x7f0a000c;
        public static final int ParentFill=0x7f0a0018;
        public static final int Transparent=0x7f0a001e;
        public static final int WrapContent=0x7f0a0019;
    }
    public static final class styleable {
        public static final int[] PromoGallery=new int[]{android.R.attr.galleryItemBackground};
        public static final int PromoGallery_android_galleryItemBackground=0;
    }
}
