/*
 * Runs a genetic algorithm that evolves a population of biomorphs toward a goal biomorph picked by
 * the user, and feeds the views that show it. Biots always holds the goal at index 0, and the rest
 * of the population follows it. Each member is scored by its distance to the goal, the scores are
 * rescaled for selection, and they are summed up into best, worse and average statistics.
 * InitResearch rebuilds Biots around the goal, and LaunchResearch then starts a thread whose run
 * loop calls Go once per generation until stop clears the thread or an exact match sets SolFound.
 * Methods that rebuild the population or redraw the main view are synchronized on the universe.
 */
package Gav;

import java.awt.Color;
import java.util.Vector;

class CGavUniverse extends CUniverse implements Runnable
{
static final int SCALENONE=0;
static final int SCALEWINDOW=1;
static final int SCALEEXPO=2;
static final int SCALELINEAR=3;	//partielle (utilise Scaling
static final int SCALELINEAR2=4;	//rank-based

static final boolean DefaultElitistSel=true;
static final boolean DefaultGenCalcType=false;
static final boolean DefaultMutateGene=true;
static final int DefaultScalingType=SCALELINEAR2;
static final int DefaultSpeed=25;
static final int DefaultGrid=3;

/**
 * Pairs of values: an even index holds a population size without the goal, and the next index
 * holds its mutation divisor. InitDefaultWorld with DefaultPopIdx 1 reads 24+1=25 members and
 * divisor 5.
 */
static int TabPop[]={8,2, 24,5, 99,75, 499,1000, 899,10000, 1599,0};
static int DefaultPopIdx=1;

	/**
	 * Counts the goal slot, which is left out of the average: AvgFitness divides by InitPopSize-1.
	 */
	final int BaseUsefulPop=1;
	CGavApp App;									// app

	CGavView MainView;								//Vueprincipale
	CGenView ViewGene1,ViewGene2,ViewGene3;			//Vue du genome phoenotypique
	CFitView ViewMaxFit,ViewAvgFit;					//Vue du fitness en temps reel
	CGenBitView ViewGoalBitGen, ViewCurrentBitGen;	//Vue du genome Ag
	/**
	 * The percent values are MaxFitness and AvgFitness divided by BaseFitness, taken before
	 * scaling.
	 */
	double BaseFitness, PercentMaxFitness, PercentAvgFitness, Diversity=0; //fitnessstats
	CBiomorph CurrentBiom,						//biomorph choisi
				BestBiom,						//best biomorph
				WorseBiom,						//worse biomorph
				SelectedBiom;					//biomorph cliqué selectionner
	boolean ElitistSel,FitGenomeCalc,MutateGene;
	int ScalingType;

public CGavUniverse(CGavApp ga)
		{
		super(ga);

		App=(CGavApp)MyApp;

		MainView=new CGavView(this,Color.black,CGavView.TYPEMAIN);//Main View
		ViewGene1=new CGenView(Color.black);
		ViewGene2=new CGenView(Color.black);
		ViewGene3=new CGenView(Color.black);
		ViewMaxFit=new CFitView(Color.black);
		ViewAvgFit=new CFitView(Color.black);
		ViewGoalBitGen = new CGenBitView(Color.red);
		ViewCurrentBitGen = new CGenBitView(Color.red);
		ScalingType=SCALELINEAR2;
		InitDefaultWorld();
		}
public synchronized void DrawWorld() {DrawWorld(MainView);}
public void DrawWorld(JPView jpv)
		{
		CGavView bv=(CGavView)jpv;
		bv.PaintBackground();
		// Draws only as many biomorphs as the grid has cells, so a population larger than the grid
		// is partly hidden.
		for (int i=0,maxpop=Math.min(MainView.GetVisiblePop(),InitPopSize);i<maxpop;i++)
			((CBiot)Biots.elementAt(i)).Live(bv);
		bv.repaint();
		DispStats();
		}
public CGavView GetMainView() {return MainView;}
public synchronized void InitView()
		{
		MainView.ResizeGrBuff();
		MainView.PaintBackground();
		ViewGene1.ResizeGrBuff();
		ViewGene2.ResizeGrBuff();
		ViewGene3.ResizeGrBuff();
		ViewMaxFit.ResizeGrBuff();
		ViewAvgFit.ResizeGrBuff();
    	ViewGoalBitGen.ResizeGrBuff();
		ViewCurrentBitGen.ResizeGrBuff();
		}

public void RemoveViews() {
	MainView.destroy();
	ViewGene1.destroy();
	ViewGene2.destroy();
	ViewGene3.destroy();
	ViewMaxFit.destroy();
	ViewAvgFit.destroy();
	ViewGoalBitGen.destroy();
	ViewCurrentBitGen.destroy();
	}

public CBiomorph GetCurrentBiom() {return CurrentBiom;}
/**
 * The Selected flag marks the goal with 1 and a clicked biomorph with 2. Best and worse point at
 * the goal until CalcFitnessStats runs again.
 */
public void SetCurrentBiom(int num)
		{
		if (CurrentBiom!=null) CurrentBiom.Selected=0;
		CurrentBiom=(CBiomorph)GetBiotAt(num);
		CurrentBiom.Selected=1;
		WorseBiom=CurrentBiom;
		BestBiom=CurrentBiom;
		}
public void SetSelectedBiom(int num)
		{
		if (SelectedBiom!=null) SelectedBiom.Selected=0;
		SelectedBiom=(CBiomorph)GetBiotAt(num);
		SelectedBiom.Selected=2;
		}
void GenRndBioms()
{
	Biots.removeAllElements();
	// Builds fresh random biomorphs numbered 0 up to InitPopSize inclusive. The first one becomes
	// both the goal and the selection.
	for (int i=0;i<=InitPopSize;i++)
		Biots.addElement(new CBiomorph(this,true,i));	
	SetCurrentBiom(0);SelectedBiom=CurrentBiom;
}
public void Go(JPView jpv)
		{
		GenNewPop();
		Generation++;
		DrawWorld();
		// SolFound is set by CalcBiomFitness when some member's distance to the goal is exactly
		// zero.
		if (SolFound) stop();
		}
public void Go(){Go(MainView);}
//////////////////////////////////Life Research
public boolean IsInit=false;
public boolean IsRunning=false;
final int MinPopSize=8,MaxPopSize=1000;
int InitPopSize;
double MutationRate;	   // Taux de mutation (= 1 / mutation )
volatile Thread GavUnivThread;
double GlobalFitness,MaxFitness,MinFitness, AvgFitness, FtA, FtB;
int BestMorphIdx=0;	//id du best /worse dans le vecteur
int WorseMorphIdx=0;
long Generation=0;
int Speed;
int DispSpeed=1;
public boolean SolFound = false;
	
void LaunchResearch()
			{
			// The thread object is reused only while it is set. stop() clears it, so the next
			// launch creates a new one.
			if (GavUnivThread==null) GavUnivThread = new Thread(this);
			GavUnivThread.start();
	    	}
void InitResearch(int mr)
			{
			// mr is a divisor, so mr 5 gives a rate of 0.2, and any mr of zero or less turns
			// mutation off.
			if (mr<=0.0) MutationRate=0;
			else MutationRate=1/(double)mr;
			Biots=null;Biots=new Vector();
			CurrentBiom.Place=1;
			Biots.addElement(CurrentBiom);
			GenInitPop();
			IsInit=true;
			}

public void run()
			{
			Thread thisThread=Thread.currentThread();
			IsRunning=true;
			// The loop ends once stop() or InitWorld changes the volatile field, which happens
			// after the current Go and sleep finish.
			while (GavUnivThread==thisThread)
					{
					Go();
					// Speed is the pause in milliseconds between generations. An interrupt only
					// cuts the pause short.
					try {Thread.sleep(Speed);}
					catch (InterruptedException ie){}
					}
			}
public void stop()
		{
		IsRunning=false;
		GavUnivThread=null;
		App.stop();
		}
public void end(){stop();RemoveViews();}
/**
 * Refills slots 1..InitPopSize-1 with random members, keeping the goal in slot 0, and repeats
 * until the average is large enough.
 */
public synchronized void GenInitPop()
		{
		Generation = 0;
		do
		{
			Biots.setSize(0);
			Biots.addElement(CurrentBiom);
			for (int i=1;i<InitPopSize;i++)
				Biots.addElement(new CBiomorph(this,true,i));
			CalcFitness();
		}while(AvgFitness<(BaseFitness)/1000);								//checker si la fitnesse est raisonnable
	ViewMaxFit.ClearBkg(); ViewAvgFit.ClearBkg();
	DrawWorld();
	}
/**
 * Before research starts, every view shows the goal and zero fitness. After it starts, the gene
 * views show the goal, the selected member and the worst one, and the numbers are cut to 10
 * characters.
 */
void DispStats()
{
	if (!IsInit)
	{
		ViewMaxFit.DrawFitness(0);ViewAvgFit.DrawFitness(0);
		ViewGoalBitGen.DrawBitGenome(CurrentBiom);ViewCurrentBitGen.ClearBkg();ViewCurrentBitGen.repaint();
		App.FitBestGene.setText(App.Texts.Txt[27]+Integer.toString(0));
		App.FitAvgGene.setText(App.Texts.Txt[28]+Integer.toString(0));
		ViewGene1.DrawGenome(CurrentBiom);ViewGene2.DrawGenome(CurrentBiom);ViewGene3.DrawGenome(CurrentBiom);
	}
	else
	{
		ViewGene1.DrawGenome(CurrentBiom);ViewGene2.DrawGenome(SelectedBiom);ViewGene3.DrawGenome(WorseBiom);
		ViewMaxFit.DrawFitness(PercentMaxFitness);ViewAvgFit.DrawFitness(PercentAvgFitness);
		ViewGoalBitGen.DrawBitGenome(CurrentBiom);ViewCurrentBitGen.DrawBitGenome(SelectedBiom);
		String s = Double.toString(PercentMaxFitness);
		App.FitBestGene.setText (App.Texts.Txt[27] + s.substring(0, Math.min(10, s.length())));
		s = Double.toString(PercentAvgFitness);
		App.FitAvgGene.setText (App.Texts.Txt[28] + s.substring(0, Math.min(10, s.length())));
		App.Gen.setText(Long.toString(Generation));
	}
}
/**
 * Builds the next generation in NewBiom, sorts it, then rebuilds Biots as goal first and children
 * in falling raw fitness, so that rank scaling can rely on position.
 */
synchronized void GenNewPop()
		{
		CBiomorph Father=null,Mother=null;
		Vector NewBiom=new Vector();
		int basesel=0;
		if (ElitistSel) 
		{
			// With elitism the best member of the last generation survives unchanged. Its fitness
			// is recomputed because the stored value was scaled.
			NewBiom.addElement(Biots.elementAt(BestMorphIdx));			//selection du plus adapte
			CalcBiomFitness((CBiomorph)NewBiom.elementAt(0));
			basesel=1;
		} 
		for (int i=basesel;i<InitPopSize;i++)
			{
			// Both parents are drawn by roulette over the scaled fitness total from the last
			// ScalePop.
			Father=SelectBiom(GlobalFitness);
			Mother=SelectBiom(GlobalFitness);		//selection des geniteurs
			NewBiom.addElement(new CBiomorph(Father,Mother,i+1));
			CalcBiomFitness((CBiomorph)NewBiom.elementAt(i));
			}
		Sort(NewBiom);
		Biots.removeAllElements();		//mettre biomorph de l'utilisateur en debut
				
		Biots.addElement(CurrentBiom);
		int placecrt=2;
		// NewBiom is sorted ascending, so copying it backwards puts the fittest at index 1 with
		// Place 2.
		for (int i=NewBiom.size()-1;i>=0;i--)
			{
			((CBiomorph)NewBiom.elementAt(i)).Place=placecrt++;
			Biots.addElement(NewBiom.elementAt(i));
			}
		CalcFitness();
		}

/**
 * Roulette-wheel selection: picks a random point below the total and adds fitness from index 1
 * onward until the sum passes the point, stopping at index InitPopSize-1 at the latest. With
 * fitness 250, 240, ... and a point of 400, the sum is 250 at index 1 and 490 at index 2, so index
 * 2 is returned.
 */
CBiomorph SelectBiom(double ttfitness)
{
	double rnd,partsum=0;
	int j=1/*GOAL*/;
	
	rnd=Math.random()*ttfitness;
	do
		partsum+=((CBiomorph)GetBiotAt(j)).Fitness;
		while((partsum<rnd) && (++j!=InitPopSize-1));
		return((CBiomorph)GetBiotAt(j));
}
/**
 * Scans every member except the goal. Ties keep the earliest index because the comparisons are
 * strict. Diversity adds up each fitness minus the running mean so far. SelectedBiom is
 * overwritten with the best member.
 */
void CalcFitnessStats()
{
		int i;
		double fitcrt,gf=0,max=Double.NEGATIVE_INFINITY,min=Double.MAX_VALUE;
		Diversity=0;
		for (i=1;i<InitPopSize;i++ )
			{
				fitcrt=((CBiomorph)GetBiotAt(i)).Fitness;
				gf+=fitcrt;
				Diversity+=fitcrt-(gf/i);
				if (fitcrt>max){max=fitcrt;BestMorphIdx=i;}
				if (fitcrt<min){min=fitcrt;WorseMorphIdx=i;}
			}
		BestBiom=((CBiomorph)GetBiotAt(BestMorphIdx));
		WorseBiom=((CBiomorph)GetBiotAt(WorseMorphIdx));
		GlobalFitness=gf;AvgFitness=GlobalFitness/(InitPopSize-BaseUsefulPop);
		MinFitness=min;MaxFitness=max;
		SelectedBiom=BestBiom;			//selected = le bestbiom   
}
/**
 * Scores every member except the goal, then scales the scores and refreshes the statistics.
 */
void CalcFitness()
{
		int i;
		for (i=1;i<InitPopSize;i++ ) CalcBiomFitness((CBiomorph)GetBiotAt(i));
		ScalePop();
}
/**
 * BaseFitness is a shared field that each call recomputes. Genome mode gives 8*30²+9³ = 7929 minus
 * the summed squared gene differences, with the ninth gene's difference cubed before it is
 * squared. Phenotype mode gives sqrt(468992), about 684.8, minus the square root of the summed
 * squared point distances.
 */
void CalcBiomFitness(CBiomorph biom)
{
	double dx=0,dy=0;
	int i;
		if (FitGenomeCalc)
		{
			{
				BaseFitness=8*Math.pow(2*15,2)+Math.pow(9,3);	//calcul de la fitness de base.
				for(i=0;i<9;i++)
				{ 
					dx=(biom.GetGene(i+1)-CurrentBiom.GetGene(i+1));
					if (i==8) dx=Math.pow(dx,3);
					dx*=dx;
					dy+=dx;
				}
				if (dy==0)
				{
					SolFound = true;
				}
				biom.Fitness=BaseFitness-dy;
			}
		}
		else
		{
			BaseFitness=0;
			for (i=8;i>0;i--)		//calcul de racine de la fitness de base.
				BaseFitness+=i*i;
			BaseFitness*=1024*2;
			BaseFitness+=(50*1024);
			BaseFitness=Math.sqrt(BaseFitness);
			biom.Fitness=0;
			for (i=0; i<8; i++)
			{
					dx=((PosReal)biom.BiomPhenotype.elementAt(i)).x-((PosReal)CurrentBiom.BiomPhenotype.elementAt(i)).x; dx*=dx;
					dy=((PosReal)biom.BiomPhenotype.elementAt(i)).y-((PosReal)CurrentBiom.BiomPhenotype.elementAt(i)).y; dy*=dy;
					biom.Fitness+=dx+dy;
			}
			// Element 8 holds an integer. A mismatch there adds 51200, the same amount that
			// BaseFitness allows for it.
			if (((Integer)CurrentBiom.BiomPhenotype.elementAt(9-1)).intValue()!=((Integer)biom.BiomPhenotype.elementAt(9-1)).intValue()) biom.Fitness+=50*1024;
			if (biom.Fitness==0){SolFound = true;}				
			biom.Fitness=Math.sqrt(biom.Fitness);
			biom.Fitness=BaseFitness-biom.Fitness;
	}		
}
void ScalePop()
{
	int i;
	double fcrt,d;
	// The first pass over the statistics uses raw fitness, so the percentages and Diversity
	// reflect true closeness to the goal.
	CalcFitnessStats();d=Diversity;
	PercentMaxFitness=MaxFitness/BaseFitness;PercentAvgFitness=AvgFitness/BaseFitness;
	switch (ScalingType)
		{
		// Window scaling: the worst member drops to 0 and the others keep their distance above it.
		case SCALEWINDOW:
			for (i=1;i<InitPopSize;i++ )
				((CBiomorph)GetBiotAt(i)).Fitness-=MinFitness;
		break;
		case SCALEEXPO:
			for (i=1;i<InitPopSize;i++ )
				((CBiomorph)GetBiotAt(i)).Fitness=Math.sqrt(((CBiomorph)GetBiotAt(i)).Fitness+1); //on ajoute 1 pour eviter le 0.
				break;
		case SCALELINEAR:
			CalcTransfoFactor();
			for (i=1;i<InitPopSize;i++ )
				{
				fcrt=((CBiomorph)GetBiotAt(i)).Fitness;
				((CBiomorph)GetBiotAt(i)).Fitness=Scale(fcrt,FtA,FtB);
				}
		break;
		case SCALELINEAR2:
			for (i=1;i<InitPopSize;i++ )
				((CBiomorph)GetBiotAt(i)).Fitness=Math.max(InitPopSize*10-(i-1)*10,10);
				break;
		case SCALENONE:break;
		}
	// The second pass makes GlobalFitness and AvgFitness match the scaled values that SelectBiom
	// uses. Diversity is restored from the raw pass.
	CalcFitnessStats();Diversity=d;	//Entre le precedent calcfitness et end we got areal diversity!
}
double Scale(double f,double a,double b){return a*f+b;}
/**
 * Linear scaling with a multiplier of 2. If the worst member stays positive, the average maps to
 * itself and the maximum maps to twice the average; otherwise the minimum maps to 0 and the
 * average to itself. For example, min 10, avg 20, max 25 fails the test (10 > 15 is false), so A=2
 * and B=-20, giving 0, 20 and 30.
 */
void CalcTransfoFactor()
{
	double fmul=2;
	double delta=0;
	// A population of equal fitness is left as it is: delta would be 0.
	if (MaxFitness==MinFitness) {FtA=1;FtB=0;return;}
	if (MinFitness>(fmul*AvgFitness-MaxFitness)/(fmul-1))
		{
		delta=MaxFitness-AvgFitness;
		FtA=(fmul-1)* AvgFitness / delta;
		FtB=AvgFitness*(MaxFitness-fmul* AvgFitness )/delta;
		}
	else
		{
		delta = AvgFitness - MinFitness;
		FtA=AvgFitness/delta;
		FtB=-1*MinFitness*AvgFitness/delta;
		}
}
void InitWorld()
	{
	// Clearing the thread field also makes a running run loop exit.
	GavUnivThread=null;				
	IsRunning=false;
	IsInit=false;
	SolFound = false;
	GenRndBioms();
	}
void InitDefaultWorld()
	{
	SetElitistSel(DefaultElitistSel);
	SetGenCalcType(DefaultGenCalcType);
	SetMutationType(DefaultMutateGene);
	SetScalingType(DefaultScalingType);
	SetSpeed(DefaultSpeed);
	SetPopSize(TabPop[DefaultPopIdx*2]+BaseUsefulPop);
		// Stores the table value as it is. InitResearch later replaces it with 1/mr.
		MutationRate=TabPop[DefaultPopIdx*2+1];
	InitWorld();
	}
public void SetElitistSel(boolean set){ElitistSel=set;}
public void SetGenCalcType(boolean gen){FitGenomeCalc=gen;}
public void SetMutationType(boolean mutgene){MutateGene=mutgene;}
public boolean GetElitistSel(){return ElitistSel;}
public void SetScalingType(int st){ScalingType=st;}
public void SetSpeed(int s){Speed=s;}
public void SetBasicParam(int pop,int mr)
	{
	InitPopSize=pop;
	MutationRate=mr;
	}
/**
 * The count includes the goal. For example, 25 maps to a 5x5 grid and 500 maps to grid 5, which
 * has 22x22 = 484 cells. Counts not in the table use DefaultGrid.
 */
public void SetPopSize(int pop)
	{
	InitPopSize=pop;
	switch(pop)				// Mise a jour du nb de biom visibles a l'ecran
		{
		case 9:MainView.SetGrid(2);break;
		case 25:MainView.SetGrid(3);break;
        case 100:MainView.SetGrid(CGavView.MAXGRID-3);break; // si evolution graphe
		case 500:MainView.SetGrid(CGavView.MAXGRID-2);break;		// si evolution classique
		case 900:MainView.SetGrid(CGavView.MAXGRID-1);break;
		default:MainView.SetGrid(DefaultGrid);
		}
	}
public void SetGrid(int grid)
		{
		MainView.SetGrid(grid);
		}
/////////////////////////////////////////////
void Sort(Vector v)
	{
	v.trimToSize();
	QuickSort(v,0,v.size()-1);
	}
private void Swap(Vector v, int i, int j)
	{
	Object o= v.elementAt(i);
	v.setElementAt(v.elementAt(j),i);
	v.setElementAt(o,j);
	}

/**
 * Hoare-style quicksort into ascending fitness, partitioned around the middle element's value. The
 * bounds checks keep the scans inside [low, up].
 */
void QuickSort(Vector v,int low,int up)
	{		
	double mid;
	int lo,hi;
	lo=low;hi=up;
	if (up>low)
		{
		mid=((CBiomorph)v.elementAt((low+up)/2)).Fitness;
		while(lo<=hi)
			{
			while((lo<up)&&(((CBiomorph)v.elementAt(lo)).Fitness<mid)) lo++;
			while((hi>low)&&(((CBiomorph)v.elementAt(hi)).Fitness>mid)) hi--;
			if (lo<=hi) {Swap(v,lo,hi);lo++;hi--;}
			}			//critère d'arrêt
		if (low<hi) QuickSort(v,low,hi);	//demarrage recursif possible?
		if (lo<up) QuickSort(v,lo,up);
		}
	}

}
